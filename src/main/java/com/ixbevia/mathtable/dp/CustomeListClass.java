/*
 * One saved table row as text; every field starts as an empty string.
 */
package com.ixbevia.mathtable.dp;

public class CustomeListClass {
    public String row_id="";
    public String no="";
    public String start="";
    public String limit="";
}
