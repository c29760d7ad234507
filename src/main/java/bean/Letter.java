package bean;

/**
 * Plain holder of string fields for one letter. The accessors keep the field's lower-case first
 * letter after get/set (getletterId, setletterName), except the smallLetterImage1 pair, which is
 * capitalised. Callers must use these exact spellings.
 */
public class Letter {
     private String letterId;
     private String letterName;
     private String listLetterImage;
     private String capitalLetterImage;
     private String smallLetterImage;
     private String letterAudio;
     private String smallLetterImage1;

    /**
     * @return the letterId
     */
    public String getletterId() {
        return letterId;
    }

    /**
     * @param letterId the letterId to set
     */
    public void setletterId(String letterId) {
        this.letterId = letterId;
    }

    /**
     * @return the letterName
     */
    public String getletterName() {
        return letterName;
    }

    /**
     * @param letterName the letterName to set
     */
    public void setletterName(String letterName) {
        this.letterName = letterName;
    }

    /**
     * @return the listLetterImage
     */
    public String getlistLetterImage() {
        return listLetterImage;
    }

    /**
     * @param listLetterImage the listLetterImage to set
     */
    public void setlistLetterImage(String listLetterImage) {
        this.listLetterImage = listLetterImage;
    }

    /**
     * @return the capitalLetterImage
     */
    public String getcapitalLetterImage() {
        return capitalLetterImage;
    }

    /**
     * @param capitalLetterImage the capitalLetterImage to set
     */
    public void setcapitalLetterImage(String capitalLetterImage) {
        this.capitalLetterImage = capitalLetterImage;
    }

    /**
     * @return the smallLetterImage
     */
    public String getsmallLetterImage() {
        return smallLetterImage;
    }

    /**
     * @param smallLetterImage the smallLetterImage to set
     */
    public void setsmallLetterImage(String smallLetterImage) {
        this.smallLetterImage = smallLetterImage;
    }

    /**
     * @return the letterAudio
     */
    public String getletterAudio() {
        return letterAudio;
    }

    /**
     * @param letterAudio the letterAudio to set
     */
    public void setletterAudio(String letterAudio) {
        this.letterAudio = letterAudio;
    }

    /**
     * @return the smallLetterImage1
     */
    public String getSmallLetterImage1() {
        // smallLetterImage1 is its own field. Setting it leaves smallLetterImage unchanged, and
        // the reverse also holds.
        return smallLetterImage1;
    }

    /**
     * @param smallLetterImage1 the smallLetterImage1 to set
     */
    public void setSmallLetterImage1(String smallLetterImage1) {
        this.smallLetterImage1 = smallLetterImage1;
    }
}
