/*
 * Shows a fixed list of quality choices in a vertical list. onCreate inflates the layout and gives
 * the RecyclerView a LinearLayoutManager. It then builds three KeyValue entries with loadQualities
 * and hands them, with the activity, to QualityAdapter.
 */
package com.brivilix.newapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.services.adapter.QualityAdapter;
import com.services.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class QualityActivity extends AppCompatActivity {
    /**
     * Builds a new list on every call, in the order 360, 720, 1080. Each entry uses the same
     * "link" second value, so only the first value tells the entries apart.
     */
    private List<KeyValue> loadQualities() {

        List<KeyValue> list=new ArrayList<KeyValue>();

            KeyValue keyValue=new KeyValue("360","link");
            list.add(keyValue);

        KeyValue keyValue1=new KeyValue("720","link");
        list.add(keyValue1);

        KeyValue keyValue2=new KeyValue("1080","link");
        list.add(keyValue2);



        return list;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playsett);

        RecyclerView recyclerView = findViewById(R.id.rv2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Hard coded range
        List<KeyValue> models=loadQualities();

        QualityAdapter adapter;
        adapter = new QualityAdapter(models,this);
        recyclerView.setAdapter(adapter);

    }
}
