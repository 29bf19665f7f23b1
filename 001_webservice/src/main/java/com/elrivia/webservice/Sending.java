/*
 * Shows fixed instructions for moving the generated webservice files from the sdcard to the
 * server. onCreate loads the sending layout and writes three strings into three text views in
 * order.
 */
package com.elrivia.webservice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Sending extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sending);
        TextView texto=(TextView) findViewById(R.id.tsdcard);
        String cadena="In this step the webservice has been created and is in the root ('/') of your sdcard (if you want to see it go to your sdcard from your smartphone and you will find two new files 'yourwebservicename.php' and 'nusoap.php') . \nNow you'll have to copy it to your computer and transfer it to the server so it is very easy. \n \nWhen you connect your smartphone in 'USB storage mode' simply go to the sdcard in the root directory and find the two files, copy them to the desktop for example.";
        texto.setText(cadena);
        // This paragraph sits between the sdcard text and the closing note.
        cadena="When you copy the files you must put them in server XAMPP folder is very easy, just copy them to the root directory of the web documents public that defaults to 'C:/xampp/htdocs'. \n\nTo prove that all is well you have to write in your internet browser\n 'http://youripserver/yourwebservice.php' \nand you should see something like this:";
        TextView parrafo=(TextView) findViewById(R.id.sdcard);
        parrafo.setText(cadena);
        // The last text points to the configuration step and to resetting the app before
        // reconfiguring.
        cadena="If all goes well you can go to the next button 3 'configure to use'. \n\nIf you have already configured the webservice and want to reconfigure it, reset the application.";
        TextView parrafo1=(TextView) findViewById(R.id.sdcard12);
        parrafo1.setText(cadena);
    }
}
