package com.ixbevia.mathtable.dp;

/**
 * One stored star row. All fields are text and default to empty.
 */
public class StarClass {
    public String row_id="";
    public String no="";
    public String star="";
}
