/*
 * An Application subclass that installs MultiDex, sets up Realm, and then serves as a shared
 * in-memory store for screens. Reference data such as provinces, car types, insurers and relations
 * is loaded from DatabaseManager cursors and from bundled asset files into lists and spinner
 * adapters. onCreate does not call initialize(), so callers must call it before reading those
 * lists, the location helper or the database. Plain fields hold an in-progress claim form, such as
 * date, address, driver details and causes, which screens pass to each other through getters and
 * setters.
 */
package com.galmeza.telvetro.www.mti_telvetro;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.support.multidex.MultiDex;
import android.widget.ArrayAdapter;

import com.galmeza.telvetro.www.mti_telvetro.Commons.AppLocationManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.DatabaseManager;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Amphur;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.CarModel;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.CarType;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Cause;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Insurance;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Province;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Relation;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Tambol;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

// For Multidex
public class MyApp extends Application {
    /**
     * initialize() replaces this with an empty User; until then it is null unless a caller sets
     * it.
     */
    private User currentUser;

    private ArrayAdapter<String> adapterProvince;
    private ArrayList<Province> listProvince;
    private ArrayList<CarType> listCarType;
    private ArrayList<CarModel> listCarModel;
    private ArrayList<Insurance> listInsurance;
    private ArrayList<Car> listCar;

    private int intSelectedCarItem;

    private ArrayList<Cause> listNAType;
    private DatabaseManager localDB;

    private ArrayList<Claim> listClaim;

    private byte[] bytesPhoto;

    private ArrayAdapter<String> adapterRelation;
    private ArrayList<Relation> listRelation;

    /**
     * Filled from the province_district.json asset, apart from listProvince, which comes from the
     * local database. It stays null if parsing fails on the first load.
     */
    private Province[] listPairProvinceAndDistrict;

    private AppLocationManager locationManager;

    private byte signInMode;

    /**
     * Scratch state for setTambol: it holds the previous row's padded ID so the padding width of
     * the next row can be chosen. Each call resets it, so two overlapping calls would corrupt each
     * other.
     */
    private String prevTambolID;
    private String policyNo;
    private String date;
    private String time;
    private String district;
    private String address;
    private String province;
    private String tambol;
    private String driverFirstName;
    private String driverLastName;
    private String driverTel;

    private String driverRelation;
    private String[] strCause;
    private Car currentCarForInspection;
    private int PushMode;

    /**
     * Static so getAppContext works without an instance; it stays null until onCreate runs.
     */
    private static Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Realm.init must come first, because RealmConfig.init builds a RealmConfiguration, and
        // that needs Realm already initialized.
        Realm.init(getApplicationContext());
        RealmConfig.init(this);

        mContext = getApplicationContext();
    }

    public static Context getAppContext(){
        return MyApp.mContext;
    }

    /**
     * Order matters: localDB must exist before the loaders that read cursors from it. An empty
     * table makes those loaders throw when they read the first row.
     */
    public void initialize(){
        this.currentUser = new User();
        this.localDB = new DatabaseManager(this);
        this.policyNo = "";

        this.setProvince();
        this.setCarType();
        this.setInsurance();
        this.setCarList();
        this.setNAList();
        this.setRelation();

        this.initializeLocationManager();

        this.setListPairProvinceAndDistrict();

        initImageLoader(getApplicationContext());
    }

    /**
     * Static and independent of instance state. The disk cache is capped at 50 * 1024 * 1024 =
     * 52,428,800 bytes, and files are named by the MD5 of the image key. Tasks run first-in
     * first-out, and only one size per image is kept in memory.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);

        builder.defaultDisplayImageOptions(options);
        builder.threadPriority(3);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        builder.tasksProcessingOrder(QueueProcessingType.FIFO);
        builder.writeDebugLogs();
        ImageLoader.getInstance().init(builder.build());
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }

    public ArrayAdapter<String> getAdapterProvince() {
        return adapterProvince;
    }

    public void setAdapterProvince(ArrayAdapter<String> adapterProvince) {
        this.adapterProvince = adapterProvince;
    }

    /**
     * The do-while reads a row before moving, so it assumes the cursor comes back non-empty and
     * already on its first row. Each Province takes columns 0, 1 and 3. The adapter shows column
     * 1, so adapter position i matches listProvince index i.
     */
    private void setProvince() {
        adapterProvince = new ArrayAdapter<>(this, R.layout.layout_custom_spinner_item);
        listProvince = new ArrayList<>();
        Cursor crItem = getLocalDB().getProvince();
        do {
            listProvince.add(new Province(crItem.getString(0), crItem.getString(1), crItem.getString(3)));
            adapterProvince.add(crItem.getString(1));
        } while (crItem.moveToNext());
        crItem.close();

    }

    /**
     * Scans Amphur.csv and keeps the rows whose ID, padded to four digits, starts with the
     * province's master ID; for example, raw ID 101 becomes 0101 and matches master 01. On an
     * IOException, setAmphurs is skipped and the province is returned without amphurs. A line with
     * fewer than two fields throws an ArrayIndexOutOfBoundsException, which is not caught here.
     */
    public Province setAmphur(Province province) {
        BufferedReader reader = null;
        String line;
        ArrayList<Amphur> listAmphur = new ArrayList<>();
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("Amphur.csv"), "UTF-8"));
            while ((line = reader.readLine()) != null) {
                String[] arr_line = line.split(",");
                String master = province.getMaster_id();
                String id = fillTo4Digits(arr_line[0]);
                String name = arr_line[1];
                if (master.equals(id.substring(0, 2)))
                    listAmphur.add(new Amphur(id, name));
            }
            province.setAmphurs(listAmphur);
        } catch (IOException e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return province;

    }

    /**
     * Keeps the last four characters of the zero-prefixed string: 7 becomes 00007, then 0007;
     * 12345 becomes 000012345, then 2345.
     */
    private String fillTo4Digits(String str) {
        String str_filled = "0000" + str;
        return str_filled.substring(str.length());
    }

    /**
     * Reads Tambol.csv in order and pads each ID by comparing its length with the previous padded
     * ID. It keeps the rows whose first four characters equal the amphur ID and takes column 3 as
     * the postcode. As in setAmphur, an IOException leaves the amphur's tambols unset, and a line
     * with fewer than four fields throws.
     */
    public Amphur setTambol(Amphur amphur) {
        BufferedReader reader = null;
        String line;
        // Three characters long, so the first row gets 7-digit padding whenever its raw ID is
        // longer than three characters.
        prevTambolID = "000";
        ArrayList<Tambol> list_tambol = new ArrayList<>();
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open("Tambol.csv"), "UTF-8"));
            while ((line = reader.readLine()) != null) {
                String[] arr_line = line.split(",");
                String master = amphur.getId();
                String id = fillTo6or7Digits(prevTambolID, arr_line[0]);
                String name = arr_line[1];
                String postcode = arr_line[3];
                if (master.equals(id.substring(0, 4))) {
                    list_tambol.add(new Tambol(id, name, postcode));
                }
                // Stored after padding, so the next comparison uses a length of 6 or 7, not the
                // raw length.
                prevTambolID = id;
            }
            amphur.setTambols(list_tambol);
        } catch (IOException e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return amphur;

    }

    /**
     * A raw ID longer than the previous padded ID is padded to 7 characters, otherwise to 6. For
     * example, previous 000 with raw 10101 gives 0010101, and previous 0010101 with raw 10102
     * gives 010102.
     */
    private String fillTo6or7Digits(String master, String id) {
        boolean is_urban_id = master.length() < id.length();
        if (is_urban_id) {
            String str_filled = "0000000" + id;
            return str_filled.substring(id.length());
        } else {
            String str_filled = "000000" + id;
            return str_filled.substring(id.length());
        }
    }

    /**
     * Makes the same cursor assumption as setProvince: column 0 is read as the int ID and column 1
     * as the name.
     */
    private void setCarType() {
        listCarType = new ArrayList<>();
        Cursor crItem = getLocalDB().getCarType();
        do {
            listCarType.add(new CarType(crItem.getInt(0), crItem.getString(1)));
        } while (crItem.moveToNext());
        crItem.close();
    }

    /**
     * Makes two passes over one cursor. The first finds the row with ID 32, and an empty Insurance
     * stands in if there is none. The second adds every other row and inserts that entry right
     * after the seventh row visited, counting the ID 32 row itself. If row 32 is among the first
     * seven rows it lands at index 6; if it comes later it lands at index 7; with fewer than seven
     * rows it is never added.
     */
    private void setInsurance() {
        listInsurance = new ArrayList<>();
        Cursor crItem = getLocalDB().getInsurance();
        int count = 0;
        Insurance insuranceSpecialCase = new Insurance();
        do {
            if (crItem.getInt(0) == 32) {
                insuranceSpecialCase = new Insurance(crItem.getInt(0), crItem.getString(1), crItem.getString(2));
            }
        } while (crItem.moveToNext());
        // Rewinds for the second pass; without this the cursor would still be past the last row.
        crItem.moveToFirst();
        // insurance 32 is moved to the seventh position of the list
        do {
            if (crItem.getInt(0) != 32) {
                listInsurance.add(new Insurance(crItem.getInt(0), crItem.getString(1), crItem.getString(2)));
            }
            if (count == 6) {
                listInsurance.add(insuranceSpecialCase);
            }
            count++;
        } while (crItem.moveToNext());
        crItem.close();
    }

    private void setCarList() {
        listCar = new ArrayList<>();
    }

    /**
     * Four causes are hard-coded, each built with its flag set to false; none come from the
     * database.
     */
    private void setNAList() {
        listNAType = new ArrayList<>();
        listNAType.add(new Cause("G602", "หินกระเด็น / สิ่งของหล่นใส่", false));
        listNAType.add(new Cause("G701", "ถูกขีดข่วน", false));
        listNAType.add(new Cause("G301", "เฉี่ยวชนวัสดุทั่วไป", false));
        listNAType.add(new Cause("G702", "กระจกแตก", false));

    }

    /**
     * The adapter writes into android.R.id.text1 of the custom layout. As in setProvince, list and
     * adapter positions stay aligned, and the cursor must start on a non-empty first row.
     */
    private void setRelation() {
        listRelation = new ArrayList<>();
        adapterRelation = new ArrayAdapter<>(this, R.layout.layout_custom_left_spinner_item,android.R.id.text1);
        Cursor crItem = getLocalDB().getRelation();
        do {
            listRelation.add(new Relation(crItem.getString(0), crItem.getString(1)));
            adapterRelation.add(crItem.getString(1));
        } while (crItem.moveToNext());
        crItem.close();
    }

    public DatabaseManager getLocalDB() {
        return localDB;
    }

    public void setLocalDB(DatabaseManager localDB) {
        this.localDB = localDB;
    }

    public ArrayList<Province> getListProvince() {
        return listProvince;
    }

    public void setListProvince(ArrayList<Province> listProvince) {
        this.listProvince = listProvince;
    }

    public ArrayList<CarType> getListCarType() {
        return listCarType;
    }

    public void setListCarType(ArrayList<CarType> listCarType) {
        this.listCarType = listCarType;
    }

    public ArrayList<CarModel> getListCarModel() {
        return listCarModel;
    }

    public void setListCarModel(ArrayList<CarModel> listCarModel) {
        this.listCarModel = listCarModel;
    }

    public ArrayList<Insurance> getListInsurance() {
        return listInsurance;
    }

    public void setListInsurance(ArrayList<Insurance> listInsurance) {
        this.listInsurance = listInsurance;
    }

    public ArrayList<Car> getListCar() {
        return listCar;
    }

    public void setListCar(ArrayList<Car> listCar) {
        this.listCar = listCar;
    }

    public int getIntSelectedCarItem() {
        return intSelectedCarItem;
    }

    public void setIntSelectedCarItem(int intSelectedCarItem) {
        this.intSelectedCarItem = intSelectedCarItem;
    }

    public ArrayList<Cause> getListNAType() {
        return listNAType;
    }

    public void setListNAType(ArrayList<Cause> listNAType) {
        this.listNAType = listNAType;
    }

    public ArrayAdapter<String> getAdapterRelation() {
        return adapterRelation;
    }

    public void setAdapterRelation(ArrayAdapter<String> adapterRelation) {
        this.adapterRelation = adapterRelation;
    }

    public ArrayList<Relation> getListRelation() {
        return listRelation;
    }

    public void setListRelation(ArrayList<Relation> listRelation) {
        this.listRelation = listRelation;
    }

    public ArrayList<Claim> getListClaim() {
        return listClaim;
    }

    public void setListClaim(ArrayList<Claim> listClaim) {
        this.listClaim = listClaim;
    }

    public byte[] getPhoto() {
        return bytesPhoto;
    }

    /**
     * Keeps the array reference as given, so later changes to the caller's array show here too.
     */
    public void setPhoto(byte[] bmp) {
        this.bytesPhoto = bmp;
    }

    public void resetPhoto() {
        this.bytesPhoto = null;
    }

    /**
     * Parses the JSON asset into a Province array with Gson; any failure only prints a stack trace
     * and keeps the previous value.
     */
    public void setListPairProvinceAndDistrict() {
        try {
            String jsonString = convertStreamToString(this.getAssets().open("province_district.json"));
            this.listPairProvinceAndDistrict = new Gson().fromJson(jsonString, Province[].class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a newline after every line, so the result always ends with one, and CRLF endings
     * become LF. Unlike the CSV readers, which name UTF-8, it uses the platform default charset.
     * The stream is closed only when reading succeeds.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line + "\n");
        }
        is.close();
        return sb.toString();
    }

    public Province[] getListPairProvinceAndDistrict() {
        return listPairProvinceAndDistrict;
    }

    private void initializeLocationManager() {
        this.locationManager = new AppLocationManager();
    }

    /**
     * Delegates to AppLocationManager, as do the two methods below. All three throw a
     * NullPointerException if initialize() has not created the manager yet.
     */
    public double[] getLocationManager() {
        return this.locationManager.getCurrentLocation();
    }

    public void setLocationManager(LatLng currentLocation) {
        this.locationManager.setCurrentLocation(currentLocation);
    }

    public boolean isCanDetectLocation() {
        return this.locationManager.isCanDetectLocation();
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime(){
        return this.time;
    }

    public void setTime(String time){
        this.time = time;
    }

    public String getAddress(){
        return this.address;
    }

    public void setAddress(String context){
        this.address = context;
    }

    public String getProvince(){
        return this.province;
    }

    public void setProvince(String province){
        this.province = province;
    }

    public String getDistrict(){
        return this.district;
    }

    public void setDistrict(String district){
        this.district = district;
    }

    public String getTambol(){
        return this.tambol;
    }

    public void setTambol(String tambol){
        this.tambol = tambol;
    }

    public String getDriverFirstName(){
        return this.driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName){
        this.driverFirstName = driverFirstName;
    }

    public String getDriverLastName(){
        return this.driverLastName;
    }

    public void setDriverLastName(String driverLastName){
        this.driverLastName = driverLastName;
    }

    public String getDriverTel() {
        return driverTel;
    }

    public void setDriverTel(String driverTel) {
        this.driverTel = driverTel;
    }

    public String getDriverRelation(){
        return this.driverRelation;
    }

    public void setDriverRelation(String driverRelation){
        this.driverRelation = driverRelation;
    }

    public String[] getStrCause(){
        return this.strCause;
    }

    public void setStrCause(String[] strCause){
        this.strCause = strCause;
    }

    public Car getCurrentCarForInspection(){
        return this.currentCarForInspection;
    }

    public void setCurrentCarForInspection(Car car){
        this.currentCarForInspection = car;
    }

    public byte getSignInMode(){
        return this.signInMode;
    }

    public void setSignInMode(byte mode){
        this.signInMode = mode;
    }

    public String getPolicyNo(){
        return this.policyNo;
    }

    public void setPolicyNo(String string){
        this.policyNo = string;
    }

    public int getPushMode(){
        return this.PushMode;
    }

    public void setPushMode(int mode){
        this.PushMode = mode;
    }
}
