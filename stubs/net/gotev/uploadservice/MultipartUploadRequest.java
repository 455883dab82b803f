// Stand-in for Android Upload Service's MultipartUploadRequest (uploadservice 3.x, not served by
// Maven Central): posts one file as multipart/form-data to the server on a background thread.
package net.gotev.uploadservice;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;

public class MultipartUploadRequest {
    private static final String BOUNDARY = "----UploadServiceBoundary";

    private final String uploadId;
    private final URL serverUrl;
    private File file;
    private String fieldName;
    private String fileName;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) throws MalformedURLException {
        this.uploadId = uploadId;
        this.serverUrl = new URL(serverUrl);
    }

    public MultipartUploadRequest addFileToUpload(String path, String fieldName, String fileName) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        // A later call replaces the stored file, whereas the library's request sends every file
        // added.
        this.file = file;
        this.fieldName = fieldName;
        this.fileName = fileName;
        return this;
    }

    public String startUpload() {
        // Runs on a plain thread and only prints failures, unlike the library, which uploads from
        // its own service and reports progress and errors to a status delegate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "upload-" + uploadId).start();
        return uploadId;
    }

    private void upload() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) serverUrl.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
            out.writeBytes("--" + BOUNDARY + "\r\n");
            out.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"\r\n");
            out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
            Files.copy(file.toPath(), out);
            out.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
        }
        try (InputStream in = connection.getInputStream()) {
            while (in.read() != -1) {
                // drain the answer
            }
        }
        connection.disconnect();
    }
}
