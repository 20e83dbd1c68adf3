/*
 * Plain mutable record for one CV: username, address, gmail and aboutyourself, three education
 * entries, five skills and three experience entries, all as Strings, plus an int id. Values arrive
 * either all at once through the 40-argument constructor, or through the no-arg constructor
 * followed by setters. Getters hand back whatever was stored, including null for anything never
 * set. Every String field has both a getter and a setter, while id has only a getter. No
 * validation, trimming or formatting happens anywhere in the class.
 */
package com.example.mycvmakerapp.Models;

/**
 * Carries no Room annotations and does not override equals or hashCode, so two instances holding
 * identical values are still unequal under equals.
 */
public class UserDataModel {


    /**
     * Stays 0 when the no-arg constructor is used. It has no setter, so outside this package only
     * the full constructor can give it a value.
     */
    int id;
    /**
     * Package-private, so other classes in Models can write these fields directly and bypass the
     * setters. The suffix 1, 2 or 3 picks the slot within a repeated group. An unused slot is
     * simply null, and year and date values are free text with no format enforced.
     */
    String username, address, gmail, aboutyourself, edu_inst_1, edu_city_1, edu_major_1, edu_gradyr_1, edu_addinfo_1,
    edu_inst_2, edu_city_2, edu_major_2, edu_gradyr_2, edu_addinfo_2,
    edu_inst_3, edu_city_3, edu_major_3, edu_gradyr_3, edu_addinfo_3,
    skill_1,skill_2, skill_3,skill_4, skill_5,
    exp_comp_1,exp_city_1,exp_position_1,exp_date_1,exp_about_1,
    exp_comp_2,exp_city_2,exp_position_2,exp_date_2,exp_about_2,
    exp_comp_3,exp_city_3,exp_position_3,exp_date_3,exp_about_3;

    /**
     * Arguments are positional: id, the four profile strings, then education 1 to 3 (inst, city,
     * major, gradyr, addinfo each), skills 1 to 5, then experience 1 to 3 (comp, city, position,
     * date, about each). Because all 39 after id are Strings, swapping two of them still compiles
     * and silently stores, for example, a city in edu_inst_1. References are stored exactly as
     * passed, with no null or blank check.
     */
    public UserDataModel(int id, String username, String address, String gmail, String aboutyourself, String edu_inst_1, String edu_city_1, String edu_major_1, String edu_gradyr_1, String edu_addinfo_1, String edu_inst_2, String edu_city_2, String edu_major_2, String edu_gradyr_2, String edu_addinfo_2, String edu_inst_3, String edu_city_3, String edu_major_3, String edu_gradyr_3, String edu_addinfo_3, String skill_1, String skill_2, String skill_3, String skill_4, String skill_5, String exp_comp_1, String exp_city_1, String exp_position_1, String exp_date_1, String exp_about_1, String exp_comp_2, String exp_city_2, String exp_position_2, String exp_date_2, String exp_about_2, String exp_comp_3, String exp_city_3, String exp_position_3, String exp_date_3, String exp_about_3) {
        this.id = id;
        this.username = username;
        this.address = address;
        this.gmail = gmail;
        this.aboutyourself = aboutyourself;
        this.edu_inst_1 = edu_inst_1;
        this.edu_city_1 = edu_city_1;
        this.edu_major_1 = edu_major_1;
        this.edu_gradyr_1 = edu_gradyr_1;
        this.edu_addinfo_1 = edu_addinfo_1;
        this.edu_inst_2 = edu_inst_2;
        this.edu_city_2 = edu_city_2;
        this.edu_major_2 = edu_major_2;
        this.edu_gradyr_2 = edu_gradyr_2;
        this.edu_addinfo_2 = edu_addinfo_2;
        this.edu_inst_3 = edu_inst_3;
        this.edu_city_3 = edu_city_3;
        this.edu_major_3 = edu_major_3;
        this.edu_gradyr_3 = edu_gradyr_3;
        this.edu_addinfo_3 = edu_addinfo_3;
        this.skill_1 = skill_1;
        this.skill_2 = skill_2;
        this.skill_3 = skill_3;
        this.skill_4 = skill_4;
        this.skill_5 = skill_5;
        this.exp_comp_1 = exp_comp_1;
        this.exp_city_1 = exp_city_1;
        this.exp_position_1 = exp_position_1;
        this.exp_date_1 = exp_date_1;
        this.exp_about_1 = exp_about_1;
        this.exp_comp_2 = exp_comp_2;
        this.exp_city_2 = exp_city_2;
        this.exp_position_2 = exp_position_2;
        this.exp_date_2 = exp_date_2;
        this.exp_about_2 = exp_about_2;
        this.exp_comp_3 = exp_comp_3;
        this.exp_city_3 = exp_city_3;
        this.exp_position_3 = exp_position_3;
        this.exp_date_3 = exp_date_3;
        this.exp_about_3 = exp_about_3;
    }

    /**
     * The exp_about accessors sit here, apart from the other experience accessors. Each one reads
     * or replaces only the about text of its own slot, so, for example, setting slot 2 leaves
     * exp_about_1 and exp_about_3 untouched.
     */
    public String getExp_about_1() {
        return exp_about_1;
    }

    public void setExp_about_1(String exp_about_1) {
        this.exp_about_1 = exp_about_1;
    }

    public String getExp_about_2() {
        return exp_about_2;
    }

    public void setExp_about_2(String exp_about_2) {
        this.exp_about_2 = exp_about_2;
    }

    public String getExp_about_3() {
        return exp_about_3;
    }

    public void setExp_about_3(String exp_about_3) {
        this.exp_about_3 = exp_about_3;
    }

    /**
     * Leaves every String null and id 0. Anything that renders the model must handle null until
     * the matching setter has been called.
     */
    public UserDataModel(){

    }

    /**
     * Returns the value from the full constructor, or 0 when the no-arg constructor was used.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns null if neither the full constructor nor setUsername supplied a value.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Replaces the stored reference; passing null clears the field, and an empty string is kept as
     * is rather than treated as unset.
     */
    public void setUsername(String username) {
        this.username = username;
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
     * Accepts any string: nothing checks that the value looks like an address of any kind.
     */
    public void setGmail(String gmail) {
        this.gmail = gmail;
    }

    public String getAboutyourself() {
        return aboutyourself;
    }

    public void setAboutyourself(String aboutyourself) {
        this.aboutyourself = aboutyourself;
    }

    /**
     * First of three education slots, each made of the same five fields: inst, city, major, gradyr
     * and addinfo.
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

    /**
     * Kept as a String, so values such as "2020" and "Spring 2020" both fit, but they sort
     * alphabetically rather than numerically.
     */
    public String getEdu_gradyr_1() {
        return edu_gradyr_1;
    }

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

    /**
     * Five independent slots rather than a list. Callers must choose a slot number themselves, and
     * there is no field for a sixth skill.
     */
    public String getSkill_1() {
        return skill_1;
    }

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
     * First of three experience slots: comp, city, position, date and about, with the about
     * accessors placed near the top of the class.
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
     * A date range is stored exactly as typed, for example "2019-2021", and is never parsed.
     */
    public void setExp_date_1(String exp_date_1) {
        this.exp_date_1 = exp_date_1;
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
}
