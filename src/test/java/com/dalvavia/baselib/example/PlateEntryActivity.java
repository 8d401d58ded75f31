package com.dalvavia.baselib.example;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.dalvavia.baselib.pop.KeyboardPopView;

/**
 * Example of the library in use: a licence-plate field that opens the bottom plate keyboard.
 */
public class PlateEntryActivity extends AppCompatActivity {
    EditText plate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plate = new EditText(this);
        plate.setShowSoftInputOnFocus(false);
        setContentView(plate);
        plate.setOnClickListener(v -> new KeyboardPopView(this, plate).show());
    }
}
