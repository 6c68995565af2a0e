/*
 * A plain holder whose public fields are the brand, model, file name and extension of one saved
 * file.
 */
package com.aldenex.acremote.allacremotes.model;

/**
 * A saved remote file, named brand@model@extension.
 */
public class SavedRemote {
    public String brand;
    public String model;
    public String fileName;
    public String extension;
}
