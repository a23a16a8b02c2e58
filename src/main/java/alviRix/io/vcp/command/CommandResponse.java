package alviRix.io.vcp.command;

import alviRix.LocaleManager;

/**
 * Result of one command: an optional payload, a checksum flag and a device status code.
 */
public class CommandResponse {
    /**
     * Response corresponding to the command
     */
    private Object response;
    
    private boolean isCheckSumError;
    private int responseType;
    private String errMsg;
    private LocaleManager localeManager = LocaleManager.instance;

    /**
     * CommandResponse constructor
     * @param response la réponse à la commande recue
     */
    public CommandResponse(Object response) {
        this.response = response;
        isCheckSumError = false;
        // NONE means no status has been set yet. hasError treats it like OK.
        responseType = ResponseTypes.NONE;
        errMsg = "";
     }
    
    /**
     * retourne la réponse à la commande envoyée
     * @return la réponse à la commande envoyée
     */
    public Object getResponse() {
        return response;
    }
    
    public void setCheckSumError(boolean b) {
        isCheckSumError = b;
    }
    
    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }
    
    public String getErrorMessage() {
        return errMsg;
    }
    
    /**
     * retourne true si une erreur quelconque est détectée dans la réponse à la commande
     * @return true si une erreur quelconque est détectée dans la réponse à la commande
     */
    public boolean hasError() {
        // The checksum flag takes precedence over the status code. errMsg is only written on the
        // error path, so getErrorMessage returns "" until this method has returned true.
        if (isCheckSumError || (responseType != ResponseTypes.NONE 
            && responseType != ResponseTypes.OK)) {
            // il y a une erreur
            
                if (isCheckSumError) {
                    errMsg = localeManager.getString("dialogs.progress.command.errors.checksum_error");
                } else
                if (responseType == ResponseTypes.ERROR_CHECKSUM_PAQUET)  {
                    errMsg = localeManager.getString("dialogs.progress.command.errors.checksum_frame_error");
                } else
                if (responseType == ResponseTypes.ERROR_COMMAND_INCONNU) {
                    errMsg = localeManager.getString("dialogs.progress.command.errors.unknown_command_error");
                } else
                if (responseType == ResponseTypes.ERROR_LONGUEUR)  {
                    errMsg = localeManager.getString("dialogs.progress.command.errors.length_error");
                } else
                if (responseType == ResponseTypes.ERROR_MEMOIRE_INCONNU)  {
                    errMsg = localeManager.getString("dialogs.progress.command.errors.unknown_memory_error");
                } else
                if (responseType == ResponseTypes.ERROR_CHECKSUM_APPLI)  {
                    errMsg = localeManager.getString("dialogs.progress.command.errors.checksum_application_error");
                } else
                if (responseType == ResponseTypes.ERROR_CHECKSUM_BOOT) {
                    errMsg = localeManager.getString("dialogs.progress.command.errors.checksum_boot_error");
                } else
                if (responseType == ResponseTypes.ERROR_ECRITURE_EEPROM_EXTERNE) {
                    errMsg = localeManager.getString("dialogs.progress.command.errors.write_external_eeprom");
                } else
                if (responseType == ResponseTypes.ERROR_ECRITURE_EEPROM_INTERNE) {
                    errMsg = localeManager.getString("dialogs.progress.command.errors.write_internal_eeprom");
                } else
                if (responseType == ResponseTypes.ERROR_CHECKSUM_APPLI2) {
                    // Status 0xf1 shares its message with ERROR_CHECKSUM_APPLI.
                    errMsg = localeManager.getString("dialogs.progress.command.errors.checksum_application_error");
                } else {
                    // Any other code that is neither NONE nor OK still counts as an error.
                    errMsg = localeManager.getString("dialogs.progress.command.errors.unknown_error");
                }
            return true;
        }
        else {
            // pas d'erreur
            return false;
        }
    }
    
    /**
     * Device status codes, except NONE, which is local only.
     */
    private static final class ResponseTypes {
        public static int NONE = -1;                        // valeur de départ, initiale
        public static int OK = 0;                           // commande exécutée sans erreur
        public static int ERROR_CHECKSUM_PAQUET = 1;        // erreur de checksum dans la trame transmise
        public static int ERROR_COMMAND_INCONNU = 2;        // commande inconnue.
        public static int ERROR_LONGUEUR = 3;               // erreur de longueur de paramètres
        public static int ERROR_MEMOIRE_INCONNU = 4;        // ecriture de patch sur une margue d'une mémoire inconnue
        public static int ERROR_CHECKSUM_APPLI = 5;         // erreur de checksum de la zone application
        public static int ERROR_CHECKSUM_BOOT = 6;          // erreur de checksum de la zone boot
        public static int ERROR_ECRITURE_EEPROM_EXTERNE = 7;// erreur d'écriture en eeprom externe
        public static int ERROR_ECRITURE_EEPROM_INTERNE = 8; // erreur d'écriture en eeprom interne
        public static int ERROR_CHECKSUM_APPLI2 = 0xf1;     // erreur de checksum de la zone Application
    }
}
