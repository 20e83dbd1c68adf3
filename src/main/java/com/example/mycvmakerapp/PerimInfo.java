package com.example.mycvmakerapp;

/**
 * What the four form screens hold between steps: Next copies each screen's fields here, and
 * SkillsActivity saves them all as one resume row.
 */
public class PerimInfo {

    // Personal details
    public static String userName, email, contact, addres, summary, userPost;

    // Education (the dates are the graduation years)
    public static String edu_inst_1, edu_city_1, edu_major_1, edu_date_1, edu_addinfo_1;
    public static String edu_inst_2, edu_city_2, edu_major_2, edu_date_2, edu_addinfo_2;
    public static String edu_inst_3, edu_city_3, edu_major_3, edu_date_3, edu_addinfo_3;

    // Experience (exp_inst is the company)
    public static String exp_inst_1, exp_city_1, exp_position_1, exp_date_1, exp_addinfo_1;
    public static String exp_inst_2, exp_city_2, exp_position_2, exp_date_2, exp_addinfo_2;
    public static String exp_inst_3, exp_city_3, exp_position_3, exp_date_3, exp_addinfo_3;
    public static String exleavestatus1;

    // Skills
    public static String skill1, skill2, skill3, skill4, skill5;
}
