/*
 * Shows shop lists in two tabs, shops with a keeper and shops without, plus a search button. Each
 * tab's fragment is created on first use and afterwards only hidden and shown, so it keeps its
 * state. currentFragment follows the visible tab and receives the loadList and scrollToTop calls.
 * Two preference flags make a tab scroll back to the top when it is shown again or when the screen
 * resumes.
 */
package com.selrevik.robot.systemsetting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.view.CornerRadioButton;

public class ManageShopKeeperkActivity extends BaseActivity implements View.OnClickListener{

	static final String TAB_ALL = "0";
	private static final String TAB_HAS_SHOPKEEPERK = "1";
	private static final String TAB_NO_SHOPKEEPERK = "2";
	private ShopKeeperkListFragment hasFragment, noFragment;
	private FragmentManager fragmentManager;
	private CornerRadioButton hasRadio, noRadio;
	private ShopKeeperkListFragment currentFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manageshopkeeperk);
		initViews();
	}

	@Override
	public void loadData() {
		super.loadData();
		if(currentFragment != null){
			currentFragment.loadList();
		}
	}
	
	private void initViews(){
		this.setTitle("店长管理");
		setRightButton("", R.drawable.select_fangdajing, this);
		fragmentManager = getSupportFragmentManager();
		hasRadio = (CornerRadioButton) findViewById(R.id.radio_hasshopkeeperk);
		hasRadio.setOnClickListener(this);
		hasRadio.setChecked(true);
		noRadio = (CornerRadioButton) findViewById(R.id.radio_noshopkeeperk);
		noRadio.setOnClickListener(this);
		// The first tab is shown during onCreate, so currentFragment is set before onResume reads
		// it.
		showTab(R.id.radio_hasshopkeeperk);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if(id == R.id.btn_right){
			startActivity(new Intent(context, SearchShopKeeperkActivity.class));
		}else if(id == R.id.radio_hasshopkeeperk){
			showTab(id);
		}else if(id == R.id.radio_noshopkeeperk){
			showTab(id);
		}
	}

	protected void onResume() {
		super.onResume();
		if(prefs.getBoolean("prefs_boolean_shopkeeperk_refresh", false) ||
				prefs.getBoolean("prefs_boolean_nokeeperk_refresh", false)){
			// Either flag scrolls whichever tab is current, not only the tab the flag names.
			currentFragment.scrollToTop();
		}
	};
	
	public void showTab(int tabId) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Every existing fragment is hidden first, so at most one is visible after the commit.
		hideFragments(transaction);
		switch (tabId) {
		case R.id.radio_hasshopkeeperk:
			hasRadio.setChecked(true);
			if (hasFragment != null) {
				transaction.show(hasFragment);
				if(prefs.getBoolean("prefs_boolean_shopkeeperk_refresh", false)){
					hasFragment.scrollToTop();
				}
			} else {
				// The tab value "1" or "2" is handed to the fragment along with the context.
				hasFragment = new ShopKeeperkListFragment(context, TAB_HAS_SHOPKEEPERK);
				transaction.add(R.id.container, hasFragment);
			}
			currentFragment = hasFragment;
			break;
		case R.id.radio_noshopkeeperk:
			noRadio.setChecked(true);
			if (noFragment != null) {
				transaction.show(noFragment);
				if(prefs.getBoolean("prefs_boolean_nokeeperk_refresh", false)){
					noFragment.scrollToTop();
				}
			} else {
				noFragment = new ShopKeeperkListFragment(context, TAB_NO_SHOPKEEPERK);
				transaction.add(R.id.container, noFragment);
			}
			currentFragment = noFragment;
			break;
		}
		// A single commit applies the hide, show or add steps together.
		transaction.commit();
	}

	public void hideFragments(FragmentTransaction transaction) {
		if (hasFragment != null)
			transaction.hide(hasFragment);
		if (noFragment != null)
			transaction.hide(noFragment);
	}
}
