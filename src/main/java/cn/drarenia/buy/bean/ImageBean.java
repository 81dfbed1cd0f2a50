/*
 * Holds an image record of content, file type, platform URL and remarks, set together by the
 * constructor and changeable through setters.
 */
package cn.drarenia.buy.bean;

public class ImageBean{
    private  String content;
    private  String filetype;
    private  String platformUrl;
    private  String remarks;

    /**
     * Argument order is content, platformUrl, filetype, remarks, which differs from the field
     * order, so callers match by position.
     */
    public ImageBean(String content,String platformUrl,String filetype,String remarks){
        this.content = content;
        this.platformUrl = platformUrl;
        this.filetype = filetype;
        this.remarks = remarks;
    }

    public String getContent() {
        return content;
    }

    public String getFiletype() {
        return filetype;
    }

    /**
     * The Platform_ur accessors read and write platformUrl.
     */
    public String getPlatform_ur() {
        return platformUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setPlatform_ur(String platformUrl) {
        this.platformUrl = platformUrl;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
