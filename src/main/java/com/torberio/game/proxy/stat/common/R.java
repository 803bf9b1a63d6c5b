package com.torberio.game.proxy.stat.common;

public final class R {

    public final static class drawable {

        public final static int ic_launcher = 0x7f020002;
    }

    public final static class string {

        public final static int app_name = 0x7f060000;
    }

    public final static class style {

        public final static int AppBaseTheme = 0x7f07001a;
        public final static int AppTheme = 0x7f070000;
    }
}
