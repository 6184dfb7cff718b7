package uz.shift.colorpicker;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int colors = 2130968735;
        public static final int orientation = 2130968976;
        public static final int selectedColorIndex = 2130969042;
    }

    public static final class id {
        private id() {}

        public static final int horizontal = 2131296547;
        public static final int vertical = 2131296962;
    }

    public static final class styleable {
        private styleable() {}

        public static final int LineColorPicker_colors = 0;
        public static final int LineColorPicker_orientation = 1;
        public static final int LineColorPicker_selectedColorIndex = 2;
        public static final int[] LineColorPicker = {2130968735, 2130968976, 2130969042};
    }
}
