/*
 * Supplies the background scene for the restaurant or bakery build. It picks the background file
 * and texture atlases by the BAKERY_STORY flag and sizes the ground box to the current board. It
 * skips the ground plot. After the base load it adjusts two atlas model groups so roads and props
 * get separate draw layers.
 */
package com.belratix.app.view;

import com.belratix.app.model.Board;
import com.belratix.dolphin.AppBase;
import com.belratix.dolphin.drive.DriveModel;
import com.belratix.dolphin.drive.DriveScene;
import com.belratix.dolphin.drive.ModelPrimitive;
import com.belratix.dolphin.drive.Primitive;
import com.belratix.dolphin.drive.TextureManager;
import com.belratix.dolphin.drive.TextureModelGroup;
import com.belratix.dolphin.drive.geometry.Rect;
import com.belratix.dolphin.utilities.DataReader;
import com.belratix.dolphin.view.BackgroundSceneDriveStarBase;

public class BackgroundSceneDriveStar extends BackgroundSceneDriveStarBase {
	public BackgroundSceneDriveStar(DriveModel model_) {
		super(model_);
	}

	@Override
	protected String backgroundFileName() {
		if(AppBase.BAKERY_STORY()){
			 return "bakery_background_halloween.s8s";
		} else {
			return "restaurant_background_halloween.s8s";
		}
	}
	
	@Override
	protected Rect groundBoundingBox() {
		Board board = Board.currentBoard();
		// The box runs from the origin to the current board's width and height, read again on
		// every call, so it follows the board's size.
		return new Rect(0,0, board.width, board.height);
	}
	
	@Override
	protected void loadGroundPlot(DataReader dr) throws Exception {
		// no Ground Plot for restaurant/bakery
	}

	protected void setLayers() {
		for(Primitive prim : models) {
			if(prim instanceof ModelPrimitive) {
				ModelPrimitive mp = (ModelPrimitive)prim;
			}
		}
	}
	
	@Override
	public void loadFromLocalDrive(String resource) {
		super.loadFromLocalDrive(resource);
		
		final TextureModelGroup groupProps, groupRoads;
		
		if(AppBase.BAKERY_STORY()){
			// Index 01 atlas holds the props and 02 the roads; each group is looked up only after
			// the base load has run.
			groupProps = DriveScene.instance().modelGroupForTexKey(TextureManager.instance.texKeyForTexFile("bakery_texture_atlas_01.s8i"));
			groupRoads = DriveScene.instance().modelGroupForTexKey(TextureManager.instance.texKeyForTexFile("bakery_texture_atlas_02.s8i"));
		} else {
			groupProps = DriveScene.instance().modelGroupForTexKey(TextureManager.instance.texKeyForTexFile("restaurant_texture_atlas_01.s8i"));
			groupRoads = DriveScene.instance().modelGroupForTexKey(TextureManager.instance.texKeyForTexFile("restaurant_texture_atlas_02.s8i"));
		}
		// Roads get layer -2 and props layer -1, so roads take the lower layer value of the two.
		groupRoads.layer = -2;
		
		System.out.println("TextureModelGroup created!");
		
		// With depth test and depth write off and alpha blending on, the props' drawing is set by
		// layer and blending rather than by the depth buffer.
		groupProps.ztest = false;
		groupProps.zwrite = false;
		
		groupProps.alphaBlend = true;
		groupProps.layer = -1;
	}
}
