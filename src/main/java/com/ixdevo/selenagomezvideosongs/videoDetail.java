package com.ixdevo.selenagomezvideosongs;

/**
 * Holds one list entry's title, image string and video id for the adapter and intent extras.
 * VideoActivity always passes an empty image string, because thumbnails are derived from the id.
 */
public class videoDetail  {
    String videoname;
    String videoimage;
    public videoDetail(String videoname, String videoimage, String videoid) {
        this.videoname = videoname;
        this.videoimage = videoimage;
        this.videoid = videoid;
    }

    String videoid;

    public String getVideoname() {
        return videoname;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }

    public String getVideoimage() {
        return videoimage;
    }

    public void setVideoimage(String videoimage) {
        this.videoimage = videoimage;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
