package com.honeywell.localserver.templates;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

//Implements the functionality of an xml-template. This consists of reading the template from a statically
//known Resource, modifying some parts by replacing text if desired and finally writing the modified
//template to a file.
public class XmlTemplate extends BaseTemplate {

    //Reads the template content from the resource named 'filename'.
    public XmlTemplate(String filename) {
        super(filename);
    }

    //Replaces all occurences of %tag% by newContent.
    @Override
    public void replace(String tag, String newContent) {
        // Tags are matched literally with surrounding percent signs, every occurrence is replaced,
        // and repeated calls apply to already replaced text.
        content = content.replace("%" + tag + "%", newContent);
    }

    //Writes the template to a file.
    public void writeToFile(File dst) throws IOException {
        // createNewFile returns false when the file already exists; writing still proceeds and
        // overwrites its contents.
        if (!dst.createNewFile()) {
            System.out.println("Error while creating file " + dst.getAbsolutePath());
        }

        PrintWriter writer = new PrintWriter(dst);
        writer.print(content);
        writer.close();
    }
}
