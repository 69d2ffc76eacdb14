/*
 * Holds one news item (id, title, image, description) as Strings. It can be filled either through
 * the four-argument constructor or through setters.
 */
package com.acme.thatsmenfp.Bean;

public class News {

    String NewsID,NewsTitle,NewsImg,NewsDesc;

    public String getNewsDesc() {
        return NewsDesc;
    }

    public void setNewsDesc(String newsDesc) {
        NewsDesc = newsDesc;
    }



    /**
     * Arguments are taken in the order id, title, image, description. Swapping two at a call site
     * compiles silently because all are Strings.
     */
    public News(String newsID, String newsTitle, String newsImg, String newsDesc) {
        NewsID = newsID;
        NewsTitle = newsTitle;
        NewsImg = newsImg;
        NewsDesc = newsDesc;
    }

    /**
     * Leaves every field null, for callers that fill the bean through its setters.
     */
    public News(){

    }

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String newsID) {
        NewsID = newsID;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getNewsImg() {
        return NewsImg;
    }

    public void setNewsImg(String newsImg) {
        NewsImg = newsImg;
    }
}
