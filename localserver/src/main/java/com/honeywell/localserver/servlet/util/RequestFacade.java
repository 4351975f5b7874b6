package com.honeywell.localserver.servlet.util;

import com.honeywell.localserver.Constants;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the parameters of a request in our encoding.
 */
public class RequestFacade {

    private final HttpServletRequest request;

    public RequestFacade(HttpServletRequest request) throws UnsupportedEncodingException {
        this.request = request;
        // This must happen before any parameter is read. Once the container has decoded the
        // parameters, the encoding no longer takes effect.
        request.setCharacterEncoding(Constants.ENCODING);
    }

    /**
     * @return the parameter's value, or an empty string if the request has none
     */
    public String getString(String name) {
        String value = request.getParameter(name);
        return value == null ? "" : value;
    }

    /**
     * @return true if the parameter's value is "true" (in any case)
     */
    public boolean getBoolean(String name) {
        // A missing parameter reads as an empty string and so gives false.
        return Boolean.parseBoolean(getString(name));
    }
}
