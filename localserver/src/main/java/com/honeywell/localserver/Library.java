package com.honeywell.localserver;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

public class Library
{
    /**
     * Sets the response up for HTML in our encoding and returns its writer.
     */
    public static PrintWriter getEncodedPrintWriter(HttpServletResponse resp) throws IOException {
        // The encoding is set before getWriter is called, because a writer already obtained keeps
        // its charset.
        resp.setCharacterEncoding(Constants.ENCODING);
        resp.setContentType("text/html; charset=" + Constants.ENCODING);

        return resp.getWriter();
    }
}
