/*
 * Holds an overlay id and a thumbnail drawable id in public fields; with no constructor, both
 * start at 0.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

public class Dslr_OverlayModel {
    public int overlayId;
    public int thumbnailRes;

    public int getOverlayId() {
        return this.overlayId;
    }

    public int getThumbnailRes() {
        return this.thumbnailRes;
    }
}
