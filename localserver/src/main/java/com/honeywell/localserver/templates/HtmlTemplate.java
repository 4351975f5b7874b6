package com.honeywell.localserver.templates;

//Implements the functionality of an html-template: the template is read from a statically known
//Resource, parts of it are replaced and the content is then written out by a page.
public class HtmlTemplate extends BaseTemplate {

    //Reads the template content from the resource named 'filename'.
    public HtmlTemplate(String filename) {
        super(filename);
    }

    //Replaces all occurences of %tag% by newContent; a null newContent removes the tag.
    @Override
    public void replace(String tag, String newContent) {
        // String.replace matches the tag literally, not as a regular expression, so neither tag
        // nor content needs escaping.
        content = content.replace("%" + tag + "%", newContent == null ? "" : newContent);
    }

    public String getContent() {
        return content;
    }
}
