/*
 * Resource ID constants, grouped in nested classes by resource type: attributes, a drawable,
 * fonts, view IDs, layouts, a raw resource and strings. The values follow Android's packed form,
 * where the high byte is the package, the next byte is the type and the low bits are the entry, so
 * the IDs in one nested class share their upper bytes. styleable.WaveProgressView lists the
 * attribute IDs in the order that the index constants after it expect.
 */
package common;

public final class R2 {
    public static final class attr {
        public static final int Progress = 0x7f040001;
        public static final int bgroundColor = 0x7f040068;
        public static final int borderLineColor = 0x7f04006a;
        public static final int borderWidth = 0x7f04006d;
        public static final int waveCircle = 0x7f040450;
        public static final int waveColor = 0x7f040451;
        public static final int waveForegroundColor = 0x7f040453;
    }

    public static final class drawable {
        public static final int ic_toast_success = 0x7f08040d;
    }

    public static final class font {
        public static final int roboto_black = 0x7f090000;
        public static final int roboto_italic = 0x7f090001;
        public static final int roboto_medium = 0x7f090002;
        public static final int roboto_regular = 0x7f090003;
        public static final int roboto_thin = 0x7f090004;
        public static final int rubik_black = 0x7f090005;
    }

    public static final class id {
        public static final int tv_ads = 0x7f0a03e2;
        public static final int tv_content = 0x7f0a03ea;
        public static final int tv_organic = 0x7f0a0405;
        public static final int tv_test = 0x7f0a041d;
    }

    public static final class layout {
        public static final int layout_ad_mode_select = 0x7f0d011a;
        public static final int toast_custom_image_view = 0x7f0d01a0;
    }

    public static final class raw {
        public static final int zz = 0x7f110005;
    }

    public static final class string {
        public static final int chooser_title = 0x7f12019c;
        public static final int share_title = 0x7f1203c1;
    }

    public static final class styleable {
        /**
         * Order matters here: the entry at index i must be the attribute whose WaveProgressView_
         * constant equals i. For example, index 4 is 0x7f040450, the same value as
         * attr.waveCircle.
         */
        public static final int[] WaveProgressView = {
            0x7f040001,
            0x7f040068,
            0x7f04006a,
            0x7f04006d,
            0x7f040450,
            0x7f040451,
            0x7f040453
        };

        /**
         * Indices into the WaveProgressView array, used to read values from a TypedArray built
         * from it. Reordering either the array or these constants alone breaks the match.
         */
        public static final int WaveProgressView_Progress = 0;
        public static final int WaveProgressView_bgroundColor = 1;
        public static final int WaveProgressView_borderLineColor = 2;
        public static final int WaveProgressView_borderWidth = 3;
        public static final int WaveProgressView_waveCircle = 4;
        public static final int WaveProgressView_waveColor = 5;
        public static final int WaveProgressView_waveForegroundColor = 6;
    }
}
