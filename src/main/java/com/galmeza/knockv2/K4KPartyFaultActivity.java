/*
 * Lets the user pick one party at fault from a list read from the bundled JSON asset, and writes
 * the chosen id into the K4KRequest held by the shared K4KManager. The Next menu action opens
 * K4KShakeActivity only when an item is selected; otherwise it shows an alert. A RESULT_OK from
 * that screen is passed on to this screen's caller, and this screen closes. The click listener
 * uses k4KRequest, which onCreate assigns after init() registers the listener; clicks only arrive
 * after onCreate returns, so the field is set in time.
 */
package com.galmeza.knockv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galmeza.knockv2.adapter.LineDividerItemDecoration;
import com.galmeza.knockv2.adapter.PartyFaultAdapter;
import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.entity.PartyFault;
import com.galmeza.knockv2.interfaces.ICustomItemClickedListener;
import com.galmeza.knockv2.manager.K4KManager;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.graph.GraphPartyFault;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;
import com.galmeza.knockv2.v2library.request.K4KRequest;
import com.galmeza.knockv2.view.ItemNextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class K4KPartyFaultActivity extends BaseActivity {
    /**
     * Filled by K4KPartyFaultActivity_ViewBinding from the layout returned by getLayoutId.
     */
    @BindView(R.id.rv_party_fault)
    RecyclerView rvPartyFault;
    PartyFaultAdapter adapter;
    K4KManager k4KManagerModel;
    K4KRequest k4KRequest;
    List<GraphPartyFault> mPartyFaults = new ArrayList<>();
    GraphWordClaim wordClaim;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_party_fault;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wordClaim = Wording.getInstance(this).getWordClaim();
        setTitle(wordClaim.getTitleChoosePartyAtFault());
        addMenuRight();
        init();
        k4KManagerModel = K4KManager.getInstance();
        // The same request instance receives the party fault id on each click.
        k4KRequest = k4KManagerModel.getDataK4K();
    }

    /**
     * Returns null when the asset can't be read or parsed, after printing the exception.
     */
    private PartyFault loadFromAsset() {
        try {
            String str = Utils.convertStreamToString(getAssets().open("party_at_fault.json"));
            Gson gson = new Gson();
            return gson.fromJson(str, PartyFault.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void init() {
        mPartyFaults.addAll(loadFromAsset().getGraphPartyFault());
        adapter = new PartyFaultAdapter(this, mPartyFaults);
        rvPartyFault.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPartyFault.setNestedScrollingEnabled(false);
        rvPartyFault.setHasFixedSize(false);
        rvPartyFault.addItemDecoration(new LineDividerItemDecoration(getApplicationContext()));
        rvPartyFault.setAdapter(adapter);
        adapter.addItemClickedListener(new ICustomItemClickedListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // Single choice: all checks are cleared before the clicked item is marked.
                adapter.clearChecked();
                mPartyFaults.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                // Overwrites the id on each click, so the request always holds the latest choice.
                k4KRequest.setPartyFaultId(mPartyFaults.get(position).getId());
            }
        });
    }

    private void addMenuRight() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout menu_right = (LinearLayout) inflater.inflate(R.layout.item_menu_next, null);
        new ItemNextView(this, menu_right);
        addMenuRight(menu_right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    K4KPartyFaultActivity.this.startActivityForResult(new Intent(K4KPartyFaultActivity.this, K4KShakeActivity.class), 0);
                } else {
                    new CreateDialog(K4KPartyFaultActivity.this).alert(wordClaim.getLbValidatePartyAtFault());
                }
            }
        });
    }

    /**
     * True as soon as any option is selected; the list starts with none selected.
     */
    private boolean validate() {
        for (GraphPartyFault partyFault : mPartyFaults) {
            if (partyFault.isSelected())
                return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as cancel, leaves the user on this list.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
