package com.honeywell.localserver.servlet.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LiveJsVersionMarker {
	public static void main(String[] args) {
		String liveJsLocation = "src/main/webapp/js/live.js";
		String versionDeclaration = "var VERSION";

		try {
			RandomAccessFile liveJsFile = new RandomAccessFile(new File(liveJsLocation),"rws");
			// Only the first line is checked, so a version declaration elsewhere in the file is
			// not detected; an empty file makes readLine return null.
			if (liveJsFile.readLine().contains(versionDeclaration)) {
				liveJsFile.close();
				System.out.println("INFO: Skipping the live.js version update");
			} else {
				System.out.println("INFO: Updating the live.js with a version information.");
				// The whole file is buffered and rewritten after the new first line, shifting the
				// original content down.
				byte[] content = new byte[(int)liveJsFile.length()];
				liveJsFile.seek(0);
				liveJsFile.readFully(content);
				liveJsFile.seek(0);
				liveJsFile.writeBytes(versionDeclaration + " = '" + "1.2.8" + "';\r\n" );
				liveJsFile.write(content);
				liveJsFile.close();
			}
		} catch (IOException e) {
			System.out.println("ERROR: Unable to write version info into the live.js file: " + e.toString());
		}
	}
}
