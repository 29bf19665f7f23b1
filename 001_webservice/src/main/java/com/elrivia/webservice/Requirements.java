/*
 * Shows a screen of static setup instructions. onCreate loads the requirements layout and fills
 * two text views with fixed strings. The first string names the server stack the tool was tested
 * on. The second explains the server, password and database preparation needed before testing. No
 * input is read and nothing is stored, so the screen only displays text.
 */
package com.elrivia.webservice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Requirements extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requirements);
        TextView texto=(TextView) findViewById(R.id.requerimientos);
        String cadena="WebService Creator was tested on:\nXAMPP 1.8.1\n[PHP: 5.4.7] [MySQL Server 5.5]";
        texto.setText(cadena);
        // The same local variable is reused for the second, longer string, so the first text view
        // keeps the tested-stack line.
        cadena="The target of this application is to teach the structure, functioning and creating php's webservices with Android.\n\nIf you uploaded the webservice to the server you can go directly to the button 3 'Configure to use'.\n\nFirst we advise you to install a webserver with PHP and MySQL implemented, a good free option is XAMPP which has a good package, if you have access to another server We don't think you have problems, but this tutorial is for XAMPP server. \n \nSecondly you must have a configured server with a user that must have password (not blank). \nBy default XAMPP's installation, the user is 'root' and his password is blank '' but you must change it (is important), for example 'root' , 'root'. \n\nIf you do not know how to do that, there are many online tutorials to how to do it. \nDo not forget that when you changed the 'root' password, you should also modify the file 'config.inc.php', which is in phpmyadmin folder in the directory where XAMPP is installed. \n \n\t\tImportant!!!!\n\nIn thirdly you should try that the server is ok writing in your 'SMARTPHONE' internet browser 'http://your-XAMPP-ip-server'.\n\nFinally is very important!!! that you have got a database created with tables and recorded records (no empty tables) in the webserver for the test connection.\n \nIf you have properly configured the server ,the user password and database, you already have everything you need to follow!!!.";
        TextView parrafo=(TextView) findViewById(R.id.parrafo);
        parrafo.setText(cadena);
    }
}
