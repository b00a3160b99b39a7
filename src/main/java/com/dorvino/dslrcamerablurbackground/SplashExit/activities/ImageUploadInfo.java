package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

/**
 * One entry under the splash screen's database path, filled by DataSnapshot.getValue: its name,
 * the address of its picture and the link a tap opens.
 */
public class ImageUploadInfo {
    public String imageName;
    public String imageURL;
    public String link;

    /**
     * DataSnapshot.getValue needs this no-argument constructor, then fills the public fields by
     * name.
     */
    public ImageUploadInfo() {
    }
}
