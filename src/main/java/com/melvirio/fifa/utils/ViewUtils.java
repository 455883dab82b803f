package com.melvirio.fifa.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ViewUtils {
    // Loads a remote image, showing the placeholder until it arrives or when there is none
    public static void loadProductImage(Context context, ImageView imageView, String url, int placeholder, Callback callback) {
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(placeholder);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView, callback);
    }

    // Loads an image file of this device
    public static void loadProductImage(Context context, ImageView imageView, String path) {
        Picasso.with(context).load(new File(path)).into(imageView);
    }

    public static int convertDipToPixels(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    // Shows the message on an empty field and answers false; true when it holds text
    public static boolean checkEmptyFields(EditText editText, String message) {
        if (editText.getText().toString().isEmpty()) {
            editText.setError(message);
            return false;
        }
        editText.setError(null);
        return true;
    }
}
