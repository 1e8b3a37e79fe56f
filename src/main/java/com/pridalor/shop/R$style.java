/*
 * Holds the integer ids of the app's style and theme resources as compile-time constants, which
 * callers inline, so changed values need those callers rebuilt.
 */
package com.pridalor.shop;

public final class R$style {
    /**
     * The 22 entries fill 2131361792 to 2131361813 without gaps; ActionSheetDialogAnimation
     * (2131361806) and ActionSheetDialogStyle (2131361805) are separate resources.
     */
    public static final int ActionSheetDialogAnimation = 2131361806;
    public static final int ActionSheetDialogStyle = 2131361805;
    public static final int AlertDialogStyle = 2131361804;
    public static final int AnimBottom = 2131361807;
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int CommonDialog = 2131361810;
    public static final int DialogTheme = 2131361809;
    public static final int WePayTheme = 2131361794;
    public static final int WhiteDialog = 2131361811;
    public static final int chat_content_date_style = 2131361813;
    public static final int chat_text_date_style = 2131361812;
    public static final int loadingDialogStyle = 2131361808;
    public static final int wepay_common_dialog = 2131361795;
    public static final int wepay_content_page_large_count_text = 2131361800;
    public static final int wepay_content_page_large_text = 2131361798;
    public static final int wepay_content_page_small_text = 2131361799;
    public static final int wepay_dialog = 2131361802;
    public static final int wepay_divider_line = 2131361797;
    public static final int wepay_edit_divider_line = 2131361801;
    public static final int wepay_edit_normal = 2131361803;
    public static final int wepay_txt_normal = 2131361796;
}
