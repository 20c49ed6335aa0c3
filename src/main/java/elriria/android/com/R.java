package elriria.android.com;

public final class R {
    public static final class array {
        public static final int decimalnumberarray = 0x7f050000;
        public static final int historysizearrayvalues = 0x7f050001;
        public static final int textalignarraytitles = 0x7f050003;
        public static final int textalignarrayvalues = 0x7f050002;
    }
    public static final class attr {
        public static final int backgroundColor = 0x7f010000;
        public static final int keywords = 0x7f010003;
        public static final int primaryTextColor = 0x7f010001;
        public static final int refreshInterval = 0x7f010004;
        public static final int secondaryTextColor = 0x7f010002;
    }
    public static final class drawable {
        public static final int a = 0x7f020000;
        public static final int abc = 0x7f020001;
        public static final int ac = 0x7f020002;
        public static final int acos = 0x7f020003;
        public static final int and = 0x7f020004;
        public static final int asin = 0x7f020005;
        public static final int atan = 0x7f020006;
        public static final int b = 0x7f020007;
        public static final int bin = 0x7f020008;
        public static final int bins = 0x7f020009;
        public static final int blank = 0x7f02000a;
        public static final int bracket1 = 0x7f02000b;
        public static final int bracket1red = 0x7f02000c;
        public static final int bracket2 = 0x7f02000d;
        public static final int bracket2red = 0x7f02000e;
        public static final int c = 0x7f02000f;
        public static final int cos = 0x7f020010;
        public static final int cubert = 0x7f020011;
        public static final int d = 0x7f020012;
        public static final int dec = 0x7f020013;
        public static final int decs = 0x7f020014;
        public static final int degrad = 0x7f020015;
        public static final int del = 0x7f020016;
        public static final int div = 0x7f020017;
        public static final int dot = 0x7f020018;
        public static final int e = 0x7f020019;
        public static final int enter = 0x7f02001a;
        public static final int exp = 0x7f02001b;
        public static final int f = 0x7f02001c;
        public static final int fact = 0x7f02001d;
        public static final int fd = 0x7f02001e;
        public static final int fg = 0x7f02001f;
        public static final int hex = 0x7f020020;
        public static final int hexs = 0x7f020021;
        public static final int icon = 0x7f020022;
        public static final int ln = 0x7f020023;
        public static final int log = 0x7f020024;
        public static final int logic = 0x7f020025;
        public static final int minus = 0x7f020026;
        public static final int mult = 0x7f020027;
        public static final int num0 = 0x7f020028;
        public static final int num1 = 0x7f020029;
        public static final int num2 = 0x7f02002a;
        public static final int num3 = 0x7f02002b;
        public static final int num4 = 0x7f02002c;
        public static final int num5 = 0x7f02002d;
        public static final int num6 = 0x7f02002e;
        public static final int num7 = 0x7f02002f;
        public static final int num8 = 0x7f020030;
        public static final int num9 = 0x7f020031;
        public static final int or = 0x7f020032;
        public static final int pi = 0x7f020033;
        public static final int plus = 0x7f020034;
        public static final int pow = 0x7f020035;
        public static final int prefs = 0x7f020036;
        public static final int raddeg = 0x7f020037;
        public static final int scientif = 0x7f020038;
        public static final int second = 0x7f020039;
        public static final int sin = 0x7f02003a;
        public static final int sqrt = 0x7f02003b;
        public static final int tan = 0x7f02003c;
        public static final int view = 0x7f02003d;
    }
    public static final class id {
        public static final int Button00 = 0x7f080025;
        public static final int Button01 = 0x7f08001e;
        public static final int Button02 = 0x7f08001f;
        public static final int Button03 = 0x7f080020;
        public static final int Button04 = 0x7f080017;
        public static final int Button05 = 0x7f080018;
        public static final int Button06 = 0x7f080019;
        public static final int Button07 = 0x7f080010;
        public static final int Button08 = 0x7f080011;
        public static final int Button09 = 0x7f080012;
        public static final int Button2nd = 0x7f080007;
        public static final int ButtonAbc = 0x7f080028;
        public static final int ButtonAc = 0x7f080006;
        public static final int ButtonBracket1 = 0x7f080013;
        public static final int ButtonBracket2 = 0x7f080014;
        public static final int ButtonCos = 0x7f080009;
        public static final int ButtonDel = 0x7f080005;
        public static final int ButtonDiv = 0x7f080022;
        public static final int ButtonDot = 0x7f080026;
        public static final int ButtonE = 0x7f08001c;
        public static final int ButtonEnter = 0x7f080027;
        public static final int ButtonFact = 0x7f080023;
        public static final int ButtonFd = 0x7f080004;
        public static final int ButtonFg = 0x7f080003;
        public static final int ButtonLn = 0x7f08000d;
        public static final int ButtonMinus = 0x7f08001b;
        public static final int ButtonMult = 0x7f080021;
        public static final int ButtonPi = 0x7f08000c;
        public static final int ButtonPlus = 0x7f08001a;
        public static final int ButtonPow = 0x7f08000e;
        public static final int ButtonRD = 0x7f080029;
        public static final int ButtonSin = 0x7f08000a;
        public static final int ButtonSqrt = 0x7f080015;
        public static final int ButtonTan = 0x7f08000b;
        public static final int EditText = 0x7f080000;
        public static final int TableLayout01 = 0x7f080001;
        public static final int TableRow01 = 0x7f080002;
        public static final int TableRow02 = 0x7f080008;
        public static final int TableRow03 = 0x7f08000f;
        public static final int TableRow04 = 0x7f080016;
        public static final int TableRow05 = 0x7f08001d;
        public static final int TableRow06 = 0x7f080024;
        public static final int ad = 0x7f08002a;
    }
    public static final class layout {
        public static final int main = 0x7f030000;
    }
    public static final class string {
        public static final int app_name = 0x7f06000d;
        public static final int autoselectsummary = 0x7f060005;
        public static final int autoselecttitle = 0x7f060004;
        public static final int bracketserror = 0x7f06000a;
        public static final int decimalnumbertitle = 0x7f060007;
        public static final int history = 0x7f060001;
        public static final int historyerror = 0x7f06000b;
        public static final int historysizetitle = 0x7f060008;
        public static final int incorrectformula = 0x7f06000c;
        public static final int logicmode = 0x7f060002;
        public static final int scientificmode = 0x7f060003;
        public static final int settings = 0x7f060000;
        public static final int textaligntitle = 0x7f060009;
        public static final int vibratetitle = 0x7f060006;
    }
    public static final class style {
        public static final int DoubleButton = 0x7f070001;
        public static final int Row = 0x7f070002;
        public static final int SimpleButton = 0x7f070000;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }
    public static final class xml {
        public static final int prefs = 0x7f040000;
    }
}
