/*
 * Shows the launcher layout and wires its two buttons to start the hub and the how-to screen.
 * Neither click finishes this activity, so it stays behind the screen it opens.
 */
package com.BELVAREL.Minecraft.TeamWorks.Mod.Command;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen: one button opens the hub GopalHome2, the other the how-to screen GopalHowTo.
 */
public class GopalHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, which look the buttons up
        // in it.
        setContentView(R.layout.gopalhome);

        Button buttonstart = findViewById(R.id.buttonstart);
        buttonstart.setOnClickListener(view -> startActivity(new Intent(GopalHome.this, GopalHome2.class)));

        Button buttonhowto = findViewById(R.id.buttonhowto);
        buttonhowto.setOnClickListener(view -> startActivity(new Intent(GopalHome.this, GopalHowTo.class)));
    }
}
