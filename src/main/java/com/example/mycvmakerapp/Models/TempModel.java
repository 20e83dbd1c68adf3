/*
 * Holds an int imgPath and a String tempName; there are no setters, and the no-arg constructor
 * leaves them 0 and null.
 */
package com.example.mycvmakerapp.Models;

public class TempModel {

    int imgPath;
    String tempName;

    public TempModel(){

    }

    public int getImgPath() {
        return imgPath;
    }

    public String getTempName() {
        return tempName;
    }

    public TempModel(int imgPath, String tempName) {
        this.imgPath = imgPath;
        this.tempName = tempName;
    }
}
