package model;

/** A font of the editor's font list: the file at fontPath, locked for free users. */
public class FontItem2 {
    public String fontPath;
    public boolean locked;
}
