/*
 * Shows the app's main menu as a list of four icon-and-label entries and routes taps to other
 * screens. setUpMainMenu fills the adapter in a fixed order, and the click listener switches on
 * the tapped position, so the two must stay in step. Positions 0 and 1 open CarList with different
 * MODE extras, 3 opens AddCarMain, and 2 only shows a toast. Initialization also creates the
 * LocationSingleton instance up front.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.MenuListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LocationSingleton;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.MenuItem;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.MainView;

import java.util.ArrayList;

public class Main extends Activity
{

    private MainView view;
    private ArrayList<MenuItem> listMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initialize();
    }

    // Initialize every thing
    private void initialize()
    {
        // Set view
        setContentView(R.layout.layout_main);

        // Initialize view
        view = new MainView(this);

        // Set up main menu
        setUpMainMenu();

        // On menu click
        setOnMenuClickEvent();

        // Make sure the location singleton is created
        LocationSingleton.getInstance();
    }

    // Set up menu
    private void setUpMainMenu()
    {
        // Insertion order defines the list positions read by the switch in setOnMenuClickEvent, so
        // reordering these lines changes which screen each row opens.
        listMenu = new ArrayList<>();
        listMenu.add(new MenuItem(R.drawable.icon_menu_na, getResources().getString(R.string.mainCarLert)));
        listMenu.add(new MenuItem(R.drawable.icon_menu_k4k, getResources().getString(R.string.mainCarClaim)));
        listMenu.add(new MenuItem(R.drawable.icon_menu_ac, getResources().getString(R.string.mainCarFindGarage)));
        listMenu.add(new MenuItem(R.drawable.icon_menu_reg, getResources().getString(R.string.mainCarRegister)));

        MenuListAdapter adapter = new MenuListAdapter(this, listMenu);
        view.listMainMenu.setAdapter(adapter);
    }

    // On click event
    private void setOnMenuClickEvent()
    {
        view.listMainMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // With four items only positions 0 to 3 occur; anything else falls to the empty
                // default branch.
                switch (position)
                {
                    case 0:
                        GoToLert();
                        break;
                    case 1:
                        GoToNAClaim();
                        break;
                    case 2:
                        // Row 2 starts no activity; it only shows the notAvailable string as a
                        // short toast.
                        Toast.makeText(getBaseContext(), R.string.notAvailable, Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        GoToAddCar();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // Go to car list in claim mode
    private void GoToNAClaim()
    {
        Intent intent = new Intent(this, CarList.class);
        // The same CarList screen serves both alerts and claims; only the MODE extra differs, here
        // TO_NA_CLAIM.
        intent.putExtra("MODE", CarList.TO_NA_CLAIM);
        startActivity(intent);
    }

    // Go to alert
    private void GoToLert()
    {
        Intent intent = new Intent(this, CarList.class);
        // Same target as the claim entry, but with TO_LERT as the MODE extra.
        intent.putExtra("MODE", CarList.TO_LERT);
        startActivity(intent);
    }

    // Go to add car
    private void GoToAddCar()
    {
        // No extras are passed; AddCarMain is started directly.
        startActivity(new Intent(this, AddCarMain.class));
    }

}
