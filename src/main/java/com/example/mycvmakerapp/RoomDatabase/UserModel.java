/*
 * Holds one resume's columns as private fields that Room reads and writes through the matching get
 * and set pairs, so each field needs both accessors with matching names; no accessor checks or
 * changes a value, and null passes straight through.
 */
package com.example.mycvmakerapp.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved resume: a row of resUserTable. The field names are the column names, in the order
 * RoomDBResume_Impl creates them; userid is the generated key and every other column is nullable text.
 */
@Entity(tableName = "resUserTable")
public class UserModel {

    /**
     * With autoGenerate, Room treats the int default 0 as unset: an object inserted with userid 0
     * gets the next key, while a nonzero value is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int userid;

    /**
     * Six personal columns with no length or format rule; the tests put an e-mail address in
     * gmail.
     */
    private String user_name, address, gmail, contact, aboutyourself, userPost;
    /**
     * Three education slots, each with five columns in the same order: inst, city, major, gradyr,
     * addinfo. The year is kept as text, so no range check applies, and sorting on it compares
     * strings, which puts "999" after "2024".
     */
    private String edu_inst_1, edu_city_1, edu_major_1, edu_gradyr_1, edu_addinfo_1;
    private String edu_inst_2, edu_city_2, edu_major_2, edu_gradyr_2, edu_addinfo_2;
    private String edu_inst_3, edu_city_3, edu_major_3, edu_gradyr_3, edu_addinfo_3;
    /**
     * Five skill slots, filled independently; a later slot may hold text while an earlier one is
     * null.
     */
    private String skill_1, skill_2, skill_3, skill_4, skill_5;
    /**
     * Three experience slots of five columns each; exp_date_n is a single text column, so any
     * start and end dates share one free-form string.
     */
    private String exp_comp_1, exp_city_1, exp_position_1, exp_date_1, exp_about_1;
    private String exp_comp_2, exp_city_2, exp_position_2, exp_date_2, exp_about_2;
    private String exp_comp_3, exp_city_3, exp_position_3, exp_date_3, exp_about_3;

    /**
     * Returns 0 for an object built with new that has never been given an id.
     */
    public int getUserid() {
        return userid;
    }

    /**
     * Room calls this when it builds objects from query rows; setting it before an insert chooses
     * the key instead of leaving it to Room.
     */
    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Stores the name exactly as given, empty and null included; nothing trims or checks it.
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGmail() {
        return gmail;
    }

    /**
     * Any text is accepted; no address format is checked.
     */
    public void setGmail(String gmail) {
        this.gmail = gmail;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAboutyourself() {
        return aboutyourself;
    }

    public void setAboutyourself(String aboutyourself) {
        this.aboutyourself = aboutyourself;
    }

    public String getUserPost() {
        return userPost;
    }

    public void setUserPost(String userPost) {
        this.userPost = userPost;
    }

    /**
     * Slots 1 to 3 are separate columns; nothing here keeps them filled in order or free of gaps.
     */
    public String getEdu_inst_1() {
        return edu_inst_1;
    }

    public void setEdu_inst_1(String edu_inst_1) {
        this.edu_inst_1 = edu_inst_1;
    }

    public String getEdu_city_1() {
        return edu_city_1;
    }

    public void setEdu_city_1(String edu_city_1) {
        this.edu_city_1 = edu_city_1;
    }

    public String getEdu_major_1() {
        return edu_major_1;
    }

    public void setEdu_major_1(String edu_major_1) {
        this.edu_major_1 = edu_major_1;
    }

    public String getEdu_gradyr_1() {
        return edu_gradyr_1;
    }

    /**
     * Takes the year as text, so values such as "2024" and "expected" are both stored unchanged.
     */
    public void setEdu_gradyr_1(String edu_gradyr_1) {
        this.edu_gradyr_1 = edu_gradyr_1;
    }

    public String getEdu_addinfo_1() {
        return edu_addinfo_1;
    }

    public void setEdu_addinfo_1(String edu_addinfo_1) {
        this.edu_addinfo_1 = edu_addinfo_1;
    }

    public String getEdu_inst_2() {
        return edu_inst_2;
    }

    public void setEdu_inst_2(String edu_inst_2) {
        this.edu_inst_2 = edu_inst_2;
    }

    public String getEdu_city_2() {
        return edu_city_2;
    }

    public void setEdu_city_2(String edu_city_2) {
        this.edu_city_2 = edu_city_2;
    }

    public String getEdu_major_2() {
        return edu_major_2;
    }

    public void setEdu_major_2(String edu_major_2) {
        this.edu_major_2 = edu_major_2;
    }

    public String getEdu_gradyr_2() {
        return edu_gradyr_2;
    }

    public void setEdu_gradyr_2(String edu_gradyr_2) {
        this.edu_gradyr_2 = edu_gradyr_2;
    }

    public String getEdu_addinfo_2() {
        return edu_addinfo_2;
    }

    public void setEdu_addinfo_2(String edu_addinfo_2) {
        this.edu_addinfo_2 = edu_addinfo_2;
    }

    public String getEdu_inst_3() {
        return edu_inst_3;
    }

    public void setEdu_inst_3(String edu_inst_3) {
        this.edu_inst_3 = edu_inst_3;
    }

    public String getEdu_city_3() {
        return edu_city_3;
    }

    public void setEdu_city_3(String edu_city_3) {
        this.edu_city_3 = edu_city_3;
    }

    public String getEdu_major_3() {
        return edu_major_3;
    }

    public void setEdu_major_3(String edu_major_3) {
        this.edu_major_3 = edu_major_3;
    }

    public String getEdu_gradyr_3() {
        return edu_gradyr_3;
    }

    public void setEdu_gradyr_3(String edu_gradyr_3) {
        this.edu_gradyr_3 = edu_gradyr_3;
    }

    public String getEdu_addinfo_3() {
        return edu_addinfo_3;
    }

    public void setEdu_addinfo_3(String edu_addinfo_3) {
        this.edu_addinfo_3 = edu_addinfo_3;
    }

    public String getSkill_1() {
        return skill_1;
    }

    /**
     * Setting skill_1 alone leaves skill_2 to skill_5 null; the model does not shift slots to fill
     * gaps.
     */
    public void setSkill_1(String skill_1) {
        this.skill_1 = skill_1;
    }

    public String getSkill_2() {
        return skill_2;
    }

    public void setSkill_2(String skill_2) {
        this.skill_2 = skill_2;
    }

    public String getSkill_3() {
        return skill_3;
    }

    public void setSkill_3(String skill_3) {
        this.skill_3 = skill_3;
    }

    public String getSkill_4() {
        return skill_4;
    }

    public void setSkill_4(String skill_4) {
        this.skill_4 = skill_4;
    }

    public String getSkill_5() {
        return skill_5;
    }

    public void setSkill_5(String skill_5) {
        this.skill_5 = skill_5;
    }

    /**
     * Experience slot 1 begins here; its five columns follow in the same order as slots 2 and 3.
     */
    public String getExp_comp_1() {
        return exp_comp_1;
    }

    public void setExp_comp_1(String exp_comp_1) {
        this.exp_comp_1 = exp_comp_1;
    }

    public String getExp_city_1() {
        return exp_city_1;
    }

    public void setExp_city_1(String exp_city_1) {
        this.exp_city_1 = exp_city_1;
    }

    public String getExp_position_1() {
        return exp_position_1;
    }

    public void setExp_position_1(String exp_position_1) {
        this.exp_position_1 = exp_position_1;
    }

    public String getExp_date_1() {
        return exp_date_1;
    }

    /**
     * The date text is stored unparsed, so an invalid or reversed range is kept as written.
     */
    public void setExp_date_1(String exp_date_1) {
        this.exp_date_1 = exp_date_1;
    }

    public String getExp_about_1() {
        return exp_about_1;
    }

    /**
     * Free text; this entity sets no length limit on the column.
     */
    public void setExp_about_1(String exp_about_1) {
        this.exp_about_1 = exp_about_1;
    }

    public String getExp_comp_2() {
        return exp_comp_2;
    }

    public void setExp_comp_2(String exp_comp_2) {
        this.exp_comp_2 = exp_comp_2;
    }

    public String getExp_city_2() {
        return exp_city_2;
    }

    public void setExp_city_2(String exp_city_2) {
        this.exp_city_2 = exp_city_2;
    }

    public String getExp_position_2() {
        return exp_position_2;
    }

    public void setExp_position_2(String exp_position_2) {
        this.exp_position_2 = exp_position_2;
    }

    public String getExp_date_2() {
        return exp_date_2;
    }

    public void setExp_date_2(String exp_date_2) {
        this.exp_date_2 = exp_date_2;
    }

    public String getExp_about_2() {
        return exp_about_2;
    }

    public void setExp_about_2(String exp_about_2) {
        this.exp_about_2 = exp_about_2;
    }

    public String getExp_comp_3() {
        return exp_comp_3;
    }

    public void setExp_comp_3(String exp_comp_3) {
        this.exp_comp_3 = exp_comp_3;
    }

    public String getExp_city_3() {
        return exp_city_3;
    }

    public void setExp_city_3(String exp_city_3) {
        this.exp_city_3 = exp_city_3;
    }

    public String getExp_position_3() {
        return exp_position_3;
    }

    public void setExp_position_3(String exp_position_3) {
        this.exp_position_3 = exp_position_3;
    }

    public String getExp_date_3() {
        return exp_date_3;
    }

    public void setExp_date_3(String exp_date_3) {
        this.exp_date_3 = exp_date_3;
    }

    public String getExp_about_3() {
        return exp_about_3;
    }

    /**
     * Adding a column means adding a new field with both accessors here; the table Room generates
     * changes with it, so an existing database then needs its schema version handled.
     */
    public void setExp_about_3(String exp_about_3) {
        this.exp_about_3 = exp_about_3;
    }
}
