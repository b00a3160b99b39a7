/*
 * Pairs a thumbnail drawable id with a frame id in public fields.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

public class Dslr_FrameModel {
    public int frameId;
    public int thumbnailRes;

    /**
     * Takes the thumbnail first, then the frame.
     */
    public Dslr_FrameModel(int thumb, int frame) {
        this.thumbnailRes = thumb;
        this.frameId = frame;
    }

    public int getFrameId() {
        return this.frameId;
    }

    public int getThumbnailRes() {
        return this.thumbnailRes;
    }
}
