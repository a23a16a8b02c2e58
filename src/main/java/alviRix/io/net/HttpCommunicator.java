package alviRix.io.net;


// SKELETON (issue 12): a placeholder so that the tree compiles; the issue replaces it.
public class HttpCommunicator {

    public static RemoteVersionDate getRemoteVersionDate() { return null; }
}
