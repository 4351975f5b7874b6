package com.honeywell.localserver.templates;

import java.util.Scanner;

//Base class for our xml-Templates, which gives us some basic functionality.
abstract public class BaseTemplate {

    protected String content;

    protected BaseTemplate(String filename) {
        // The "\A" delimiter matches only at the start of input, so next() returns the whole
        // resource as one token.
        Scanner s = new Scanner(BaseTemplate.class.getResourceAsStream(filename), "UTF-8").useDelimiter("\\A");
        content = s.next();
    }

    abstract public void replace(String text, String replacement);
}
