package resources;

/**
 * Resource ids grouped by kind, pointing at the generated R. Not final, so callers read the
 * values at runtime.
 */
public abstract class R {

	public abstract static class ColorRes {
		public static int firstTileColor = com.base.testEducaAprende.testPrimaria.R.color.tile_color_1;
		public static int secondTileColor = com.base.testEducaAprende.testPrimaria.R.color.tile_color_2;
		public static int thirdTileColor = com.base.testEducaAprende.testPrimaria.R.color.tile_color_3;
		public static int fourthTileColor = com.base.testEducaAprende.testPrimaria.R.color.tile_color_4;
	}

	public abstract static class DrawableIds {
		public static int gridTile = com.base.testEducaAprende.testPrimaria.R.drawable.grid_tile;
		public static int scatterImage = com.base.testEducaAprende.testPrimaria.R.drawable.scatter_image;
	}

	public abstract static class StyleableRes {
		public static int[] imageAdapterStyle = com.base.testEducaAprende.testPrimaria.R.styleable.ImageAdapterStyle;
	}

	public abstract static class ViewIds {
		public static int adContainer = com.base.testEducaAprende.testPrimaria.R.id.adContainer;
		public static int bannerHolder = com.base.testEducaAprende.testPrimaria.R.id.bannerHolder;
	}

}
