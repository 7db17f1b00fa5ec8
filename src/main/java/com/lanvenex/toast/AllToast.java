/*
 * Shows a string resource as a short-duration Android toast.
 */
package com.lanvenex.toast;

import android.content.Context;
import android.widget.Toast;

public class AllToast {

    public static void showToast(Context context, int ID) {
        // The int overload reads ID as a string resource ID.
        Toast.makeText(context, ID, Toast.LENGTH_SHORT).show();
    }
}
