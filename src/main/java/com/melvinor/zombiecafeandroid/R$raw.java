package com.melvinor.zombiecafeandroid;

/**
 * Raw resource IDs for the sound clips. Each value is an int resource ID of the kind
 * MediaPlayer.create(Context, int) accepts, which is how SoundManager.playSound and
 * playLoopedSound turn a resource ID registered through addSound into a player. Code should refer
 * to these fields by name rather than keep the numbers, because adding or removing a clip
 * renumbers every entry after it.
 */
public final class R$raw {
    /**
     * Consecutive entries differ by exactly 1. Here blender is 2131034112 and blendershort is
     * 2131034113.
     */
    public static final int blender = 2131034112;
    public static final int blendershort = 2131034113;
    public static final int bookclose1 = 2131034114;
    public static final int brains1 = 2131034115;
    public static final int brains2 = 2131034116;
    public static final int brains3 = 2131034117;
    public static final int brains4 = 2131034118;
    public static final int brains5 = 2131034119;
    public static final int brains6 = 2131034120;
    public static final int buyerror1 = 2131034121;
    public static final int camera = 2131034122;
    public static final int cash1 = 2131034123;
    public static final int cash2 = 2131034124;
    public static final int cash2tip = 2131034125;
    public static final int cash3 = 2131034126;
    public static final int chopping1 = 2131034127;
    public static final int click1 = 2131034128;
    /**
     * Numbering follows sorted name order, not the numeric suffix. click10 (2131034129) comes
     * right after click1 (2131034128), and click2 (2131034139) comes only after click19.
     */
    public static final int click10 = 2131034129;
    public static final int click11 = 2131034130;
    public static final int click12 = 2131034131;
    public static final int click13 = 2131034132;
    public static final int click14 = 2131034133;
    public static final int click15 = 2131034134;
    public static final int click16 = 2131034135;
    public static final int click17 = 2131034136;
    public static final int click18 = 2131034137;
    public static final int click19 = 2131034138;
    public static final int click2 = 2131034139;
    public static final int click20 = 2131034140;
    public static final int click21 = 2131034141;
    public static final int click3 = 2131034142;
    public static final int click4 = 2131034143;
    public static final int click5 = 2131034144;
    public static final int click6 = 2131034145;
    public static final int click7 = 2131034146;
    public static final int click8 = 2131034147;
    public static final int click9 = 2131034148;
    public static final int daydreamfemale = 2131034149;
    public static final int daydreammale = 2131034150;
    public static final int dinnerambiantloop = 2131034151;
    public static final int dish1 = 2131034152;
    public static final int dish2 = 2131034153;
    public static final int dish3 = 2131034154;
    public static final int dish4 = 2131034155;
    public static final int dish5 = 2131034156;
    public static final int dish6 = 2131034157;
    public static final int dish7 = 2131034158;
    public static final int dish8 = 2131034159;
    public static final int dooropen1 = 2131034160;
    public static final int drinkpour = 2131034161;
    public static final int eggtimer1 = 2131034162;
    public static final int femaledying1edit = 2131034163;
    public static final int femaledying2 = 2131034164;
    public static final int femaledying6 = 2131034165;
    public static final int femaledying7edit = 2131034166;
    public static final int femaledying8 = 2131034167;
    public static final int femalegroupscream1 = 2131034168;
    public static final int femalegroupscream2 = 2131034169;
    public static final int femalegroupscream3 = 2131034170;
    public static final int femalegrunt1 = 2131034171;
    public static final int femalegrunt2 = 2131034172;
    public static final int femalegrunt3 = 2131034173;
    public static final int femalegrunt4 = 2131034174;
    public static final int femalegrunt5 = 2131034175;
    public static final int femalegrunt6 = 2131034176;
    public static final int femalegrunt7 = 2131034177;
    public static final int femalegrunt8 = 2131034178;
    public static final int femalegrunt9 = 2131034179;
    public static final int femalescream1 = 2131034180;
    public static final int femalescream10 = 2131034181;
    public static final int femalescream2 = 2131034182;
    public static final int femalescream3 = 2131034183;
    public static final int femalescream4 = 2131034184;
    public static final int femalescream6 = 2131034185;
    public static final int femalescream7 = 2131034186;
    public static final int femalescream9 = 2131034187;
    public static final int fly = 2131034188;
    public static final int frying = 2131034189;
    public static final int groan1 = 2131034190;
    public static final int groan10 = 2131034191;
    public static final int groan2 = 2131034192;
    public static final int groan3 = 2131034193;
    public static final int groan4 = 2131034194;
    public static final int groan5 = 2131034195;
    public static final int groan6 = 2131034196;
    public static final int groan7 = 2131034197;
    public static final int groan8 = 2131034198;
    public static final int groan9 = 2131034199;
    public static final int groupscream1 = 2131034200;
    public static final int groupscream2 = 2131034201;
    public static final int groupscream3 = 2131034202;
    public static final int groupscream4 = 2131034203;
    public static final int groupscream5 = 2131034204;
    public static final int grunt1 = 2131034205;
    public static final int grunt10 = 2131034206;
    public static final int grunt11 = 2131034207;
    public static final int grunt12 = 2131034208;
    public static final int grunt13 = 2131034209;
    public static final int grunt14 = 2131034210;
    public static final int grunt15 = 2131034211;
    public static final int grunt16 = 2131034212;
    public static final int grunt17 = 2131034213;
    public static final int grunt18 = 2131034214;
    public static final int grunt19 = 2131034215;
    public static final int grunt2 = 2131034216;
    public static final int grunt20 = 2131034217;
    public static final int grunt21 = 2131034218;
    public static final int grunt22 = 2131034219;
    public static final int grunt23 = 2131034220;
    public static final int grunt3 = 2131034221;
    public static final int grunt4 = 2131034222;
    public static final int grunt5 = 2131034223;
    public static final int grunt6 = 2131034224;
    public static final int grunt7 = 2131034225;
    public static final int grunt8 = 2131034226;
    public static final int grunt9 = 2131034227;
    public static final int hauntedhousetransformationpoof = 2131034228;
    public static final int hit1 = 2131034229;
    public static final int hit2 = 2131034230;
    public static final int hit3 = 2131034231;
    public static final int hit4 = 2131034232;
    public static final int hit5 = 2131034233;
    /**
     * The numeric suffixes have gaps (impact2, impact4, impact7...). Only the clips that exist get
     * an ID, so a missing suffix has no field.
     */
    public static final int impact10 = 2131034234;
    public static final int impact11 = 2131034235;
    public static final int impact12 = 2131034236;
    public static final int impact2 = 2131034237;
    public static final int impact4 = 2131034238;
    public static final int impact7 = 2131034239;
    public static final int impact8 = 2131034240;
    public static final int impact9 = 2131034241;
    public static final int longcook = 2131034242;
    public static final int maledying1 = 2131034243;
    public static final int maledying2 = 2131034244;
    public static final int maledying3 = 2131034245;
    public static final int maledying4 = 2131034246;
    public static final int maledying6 = 2131034247;
    public static final int maledying7 = 2131034248;
    public static final int maledying8 = 2131034249;
    public static final int malegroupscream1 = 2131034250;
    public static final int malegroupscream2 = 2131034251;
    public static final int malegroupscream3 = 2131034252;
    public static final int malegrunt1 = 2131034253;
    public static final int malegrunt10 = 2131034254;
    public static final int malegrunt11 = 2131034255;
    public static final int malegrunt12 = 2131034256;
    public static final int malegrunt13 = 2131034257;
    public static final int malegrunt4 = 2131034258;
    public static final int malegrunt8 = 2131034259;
    public static final int malegrunt9 = 2131034260;
    public static final int manscream1 = 2131034261;
    public static final int neonsign = 2131034262;
    public static final int objectplacement1 = 2131034263;
    public static final int objectplacement13 = 2131034264;
    public static final int objectplacement2 = 2131034265;
    public static final int pageflip1 = 2131034266;
    public static final int pageflip2 = 2131034267;
    public static final int pageflip3 = 2131034268;
    public static final int pageflip4 = 2131034269;
    public static final int pickupitem1 = 2131034270;
    public static final int pop4 = 2131034271;
    public static final int putdownitem1 = 2131034272;
    public static final int rotate1 = 2131034273;
    public static final int rotate2 = 2131034274;
    public static final int rotate3 = 2131034275;
    public static final int scream1 = 2131034276;
    public static final int scream2 = 2131034277;
    public static final int scream3 = 2131034278;
    public static final int scream4 = 2131034279;
    public static final int scream5 = 2131034280;
    public static final int scream6 = 2131034281;
    public static final int scream7 = 2131034282;
    public static final int select1 = 2131034283;
    public static final int select2 = 2131034284;
    public static final int select3 = 2131034285;
    public static final int select4 = 2131034286;
    public static final int select5 = 2131034287;
    public static final int select6 = 2131034288;
    public static final int selectinghuman1 = 2131034289;
    public static final int selectinghuman10 = 2131034290;
    public static final int selectinghuman11 = 2131034291;
    public static final int selectinghuman12 = 2131034292;
    public static final int selectinghuman13 = 2131034293;
    public static final int selectinghuman14 = 2131034294;
    public static final int selectinghuman2 = 2131034295;
    public static final int selectinghuman3 = 2131034296;
    public static final int selectinghuman4 = 2131034297;
    public static final int selectinghuman5 = 2131034298;
    public static final int selectinghuman6 = 2131034299;
    public static final int selectinghuman7 = 2131034300;
    public static final int selectinghuman8 = 2131034301;
    public static final int selectinghuman9 = 2131034302;
    public static final int signflicker = 2131034303;
    public static final int spray1 = 2131034304;
    public static final int textboxpop1 = 2131034305;
    public static final int unlockdialog1 = 2131034306;
    public static final int zombiedying = 2131034307;
    public static final int zombiedying2 = 2131034308;
    public static final int zombiedyingfemale = 2131034309;
    public static final int zombiedyingfemale2 = 2131034310;
    public static final int zombieeating4 = 2131034311;
    public static final int zombierefreshfemale1 = 2131034312;
    public static final int zombierefreshfemale2 = 2131034313;
    public static final int zombierefreshmale1 = 2131034314;
    public static final int zombierefreshmale2 = 2131034315;
}
