package androidx.coordinatorlayout;

public final class R {
	private R() {}
	
	public static final class attr {
		private attr() {}
		
		public static int coordinatorLayoutStyle = 2130903191;
		public static int keylines = 2130903307;
		public static int layout_anchor = 2130903314;
		public static int layout_anchorGravity = 2130903315;
		public static int layout_behavior = 2130903316;
		public static int layout_dodgeInsetEdges = 2130903363;
		public static int layout_insetEdge = 2130903373;
		public static int layout_keyline = 2130903374;
		public static int statusBarBackground = 2130903524;
	}
	
	public static final class id {
		private id() {}
		
		public static int bottom = 2131230840;
		public static int end = 2131230925;
		public static int left = 2131230977;
		public static int none = 2131231000;
		public static int right = 2131231036;
		public static int start = 2131231080;
		public static int top = 2131231113;
	}
	
	public static final class style {
		private style() {}
		
		public static int Widget_Support_CoordinatorLayout = 2131689833;
	}
	
	public static final class styleable {
		private styleable() {}
		
		public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
		public static int CoordinatorLayout_Layout_layout_anchor = 1;
		public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
		public static int CoordinatorLayout_Layout_layout_behavior = 3;
		public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
		public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
		public static int CoordinatorLayout_Layout_layout_keyline = 6;
		public static int CoordinatorLayout_keylines = 0;
		public static int CoordinatorLayout_statusBarBackground = 1;
		
		public static int[] CoordinatorLayout = { 2130903307, 2130903524 };
		public static int[] CoordinatorLayout_Layout = { 16842931, 2130903314,
				2130903315, 2130903316, 2130903363, 2130903373, 2130903374 };
	}
}
