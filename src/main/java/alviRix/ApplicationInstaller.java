/*
 * Replaces the application jar with a new one shipped in a zip and restarts it, when run as a
 * standalone program. main runs the steps in a fixed order: move the current jar aside, extract
 * matching zip entries, delete the moved jar, launch the new jar with javaw, then exit; an
 * IOException skips the remaining steps, but the process still exits. The other public methods let
 * the application pull the installer jar out of its own jar, start it with java, and later delete
 * it. Most paths are built from the working directory captured at construction.
 */
package alviRix;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApplicationInstaller {

	private String appName;
	private String appDirName;
	private String javawBinName;
	private String javaBinName;
	private String jarAppName;
    private String oldJarAppName;
    private String zipFileName;
    private String installerAppName;
    
    public static void main(String[] args) {
    	
        try {
			ApplicationInstaller installer = new ApplicationInstaller();
			installer.renameOldAppVersion();
			installer.unZipNewApp();
			installer.deleteOldAppVersion();
			installer.lanchNewApp();
		} 
        catch (IOException e) {
        	System.out.println(e);
		}
        System.exit(0);        
    }

    public ApplicationInstaller() {
		// java.home points at the running runtime, so the new application starts on the same Java
		// installation; appDirName ends with a separator so file names can be appended directly.
		String javaHomeBin = System.getProperty("java.home") + File.separator + "bin" + File.separator;
		appDirName = System.getProperty("user.dir") + File.separator;
		javawBinName = javaHomeBin + "javaw";
		javaBinName = javaHomeBin + "java";
		appName = "AlviRix";
		zipFileName = appName + ".zip";
		jarAppName = appName + ".jar";
	    oldJarAppName = appName + "_OLD.jar";
	    installerAppName = "ApplicationInstaller.jar";
	}

	/**
	 * Renaming first frees the jar name for the extracted copy while keeping the previous jar on
	 * disk until extraction has finished.
	 */
	public void renameOldAppVersion() throws IOException {
		File file1 = new File(appDirName + jarAppName);
		File file2 = new File(appDirName + oldJarAppName);
		file1.renameTo(file2);
	}

	// Extracts only the zip entries whose name contains the application name.
	public void unZipNewApp() throws IOException {
		int BUFFER = 2048;
		BufferedOutputStream dest = null;
        BufferedInputStream is = null;   
        ZipFile zipFile = new ZipFile(appDirName + this.zipFileName);
        Enumeration<? extends ZipEntry> e = zipFile.entries();
        while(e.hasMoreElements()) {
            ZipEntry zipEntry = e.nextElement();
            String zipEntryName = zipEntry.getName();
	        // For example, an entry named "AlviRix.jar" is extracted, while one named "readme.txt"
	        // is skipped.
	        if (zipEntryName.indexOf(appName) != -1) {
		        String entryFileName = appDirName + zipEntryName;
		        // Canonical paths resolve ".." and links, so an entry whose name climbs out of the
		        // application directory is skipped.
		        if (!isInAppDirectory(entryFileName)) {
		        	continue;
		        }
	            // FileOutputStream truncates an existing file, so the copy replaces any earlier
	            // content of the same name.
	            new File(entryFileName).createNewFile();
	            is = new BufferedInputStream(zipFile.getInputStream(zipEntry));
	            byte[] data = new byte[BUFFER];
	            FileOutputStream fos = new FileOutputStream(entryFileName);
	            dest = new BufferedOutputStream(fos, BUFFER);
	            int count;
	            // Copies in chunks of at most BUFFER bytes, writing only the count actually read
	            // each time.
	            while ((count = is.read(data, 0, BUFFER)) != -1) {
	               dest.write(data, 0, count);
	            }
	            dest.flush();
	            dest.close();
	            is.close();
            }
        }
        zipFile.close();
        
	}

	private boolean isInAppDirectory(String fileName) throws IOException {
		File baseDir = new File(appDirName).getCanonicalFile();
		File target = new File(fileName).getCanonicalFile();
		// Path.startsWith compares whole name elements, so a sibling such as /opt/app2 is not
		// counted as inside /opt/app.
		return target.toPath().startsWith(baseDir.toPath());
	}

	public void deleteOldAppVersion() throws IOException {
        File oldJar = new File(appDirName + oldJarAppName);
        Files.deleteIfExists(oldJar.toPath());        
	}
	
	/**
	 * start() does not wait for the child process, so main can exit right afterwards while the new
	 * application keeps running.
	 */
	public void lanchNewApp() throws IOException {		
        File currentJar = new File(appDirName + jarAppName);
        if (!currentJar.getName().endsWith(".jar")) {
        	return;
        }
        ArrayList<String> command = new ArrayList<String>();
        command.add(javawBinName);
        command.add("-jar");
        command.add(currentJar.getPath());
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.start();
	}

	public String getAppName() {
		return appName;
	}

	public String getAppDirName() {
		return appDirName;
	}

	public String getJarAppName() {
		return jarAppName;
	}

	/**
	 * Failures are printed rather than thrown, so callers continue whether or not the file was
	 * removed.
	 */
	public void deleteInstaller() {
		try {
			File installerJarFile = new File(appDirName + installerAppName);
			Files.deleteIfExists(installerJarFile.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Opens the jar by bare name, so it is resolved against the working directory rather than
	 * appDirName, and copies only the installer entry to a file of the same name there, one byte
	 * at a time.
	 */
	public void extractFromJarApp() throws IOException {
        ApplicationInstaller installer = new ApplicationInstaller();
        JarFile jarFile = new JarFile(installer.getJarAppName());
        Enumeration<JarEntry> enumEntries = jarFile.entries();
        while (enumEntries.hasMoreElements()) {
            JarEntry jarEntry = enumEntries.nextElement();
            String jarEntryName = jarEntry.getName();
            boolean isInstaller = jarEntry.getName().equals(installerAppName);
            if (isInstaller) {
                InputStream is = jarFile.getInputStream(jarEntry);
                FileOutputStream fos = new FileOutputStream(jarEntryName);
                while (is.available() > 0) {
                    fos.write(is.read());
                }
                fos.close();
                is.close();
                break;
            }
		}
        jarFile.close();
	}

	/**
	 * Starts the extracted installer with the java binary as a separate process; this method does
	 * not wait for it.
	 */
	public void run() throws IOException {
      String[] run = {javaBinName, "-jar", installerAppName};
      Runtime.getRuntime().exec(run);
	}

}
