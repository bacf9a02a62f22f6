/*
 * Draws a chair cell using up to four billboards, each built on first use: back and front chair
 * images from the item view's textures, plus an avatar billboard and a status-indicator billboard
 * for whoever sits there. refresh sets the chair images on its first call only, updates the avatar
 * state on every call, then defers to the base refresh. dealloc frees each billboard and clears
 * its field, so a later accessor call builds a fresh one.
 */
package com.belratix.app.view;

import com.belratix.app.model.Avatar;
import com.belratix.app.model.GameContext;
import com.belratix.base.StormHashMap;
import com.belratix.base.activity.CallCenter;
import com.belratix.dolphin.drive.BillboardPrimitive;
import com.belratix.dolphin.drive.DriveModel;
import com.belratix.dolphin.drive.geometry.Vertex;
import com.belratix.dolphin.model.AvatarBase;
import com.belratix.dolphin.view.FarmBillboardPrimitive;
import com.belratix.dolphin.view.FarmDriveStar;

import java.util.List;

public class ChairDriveStar extends FarmDriveStar {
	protected FarmBillboardPrimitive avatarBillboard;
	protected FarmBillboardPrimitive avatarStatusBillboard;

	//
	// The billboard used for front & back chairs
	//
	protected FarmBillboardPrimitive frontBillboard;
	protected FarmBillboardPrimitive backBillboard;

	/**
	 * Set by refresh after the back and front textures are first applied; while true, refresh does
	 * not read the item view's textures again.
	 */
	protected boolean chairDrawn = false;

	/**
	 * Frame counter for eating avatars, cycling 0, 1, 2; from 2 it wraps as (2 + 1) % 3 = 0.
	 */
	protected int showingAvatarStateId;
	
	public ChairDriveStar(DriveModel model_) {
		super(model_);
	}
	
	@Override
	public void dealloc() {
		if (avatarBillboard != null) {
			avatarBillboard.dealloc();
			avatarBillboard = null;
		}
		
		if (avatarStatusBillboard != null) {
			avatarStatusBillboard.dealloc();
			avatarStatusBillboard = null;
		}
		if (frontBillboard != null) {
			frontBillboard.dealloc();
			frontBillboard = null;
		}
				
		if (backBillboard != null) {
			backBillboard.dealloc();
			backBillboard = null;
		}
		
		super.dealloc();
	}
	
	public FarmBillboardPrimitive avatarBillboard() {
		if (avatarBillboard == null) {
			avatarBillboard = new FarmBillboardPrimitive(this);
			// Starts hidden; only updateAvatarState makes it visible, when a seated avatar should
			// be shown.
			avatarBillboard.setHidden(true);
			// NOTE: the front billboard has priority 2 and the avatar billboard 1
			avatarBillboard.priority = 1;
			avatarBillboard.setOffset(Vertex.make(0.0f, 0.60f, 0));
			avatarBillboard.setLayer(100);			
		}

		return avatarBillboard;		
	}
	
	public FarmBillboardPrimitive frontBillboard() {
		if (frontBillboard == null) {
			frontBillboard = new FarmBillboardPrimitive(this);
			// NOTE: the front billboard has priority 2 and the avatar billboard 1
			frontBillboard.priority = 2;
			float x = itemView().getFloat("offsetX");
			float z = itemView().getFloat("offsetZ");			
			frontBillboard.setOffset(Vertex.make(x, 0.0f, z));
			frontBillboard.setLayer(100);			
		}

		return frontBillboard;
	}
	
	public FarmBillboardPrimitive backBillboard() {
		if (backBillboard == null) {
			backBillboard = new FarmBillboardPrimitive(this);
						
			// Uses the same item-view offsets as the front billboard, at ground height, and keeps
			// its default priority.
			backBillboard.setOffset(Vertex.make(itemView().getFloat("offsetX"), 0.0f, itemView().getFloat("offsetZ")));
			backBillboard.setLayer(100);			
		}

		return backBillboard;
	}

	@Override
	public String haloTexture() {
		// The first entry of the item view's haloTextures list wins; a missing or empty list falls
		// back to the base halo.
		List<?> textures = itemView().getArray("haloTextures");
		
		if (textures != null && textures.size() != 0)
			return textures.get(0).toString();
		
		return super.haloTexture();
	}
	
	public FarmBillboardPrimitive avatarStatusBillboard() {
		if (avatarStatusBillboard == null) {
			avatarStatusBillboard = new FarmBillboardPrimitive(this);
			avatarStatusBillboard.setHidden(true);
			
			avatarStatusBillboard.setLayer(100);			
			
            StormHashMap statusIndicator = 
            	GameContext.instance().driveStarData.getDictionary ("statusIndicator");
			
            // With no statusIndicator dictionary the billboard keeps its default offset, size and
            // texture.
            if (statusIndicator != null) {
				avatarStatusBillboard.setOffset (
					Vertex.make (statusIndicator.getFloat ("offsetX"), 1.5f, statusIndicator.getFloat ("offsetZ")));    			        		
	    		avatarStatusBillboard.setWidth (statusIndicator.getFloat ("width"));    	
	    		avatarStatusBillboard.setHeight (statusIndicator.getFloat ("height"));    	
	    		avatarStatusBillboard.setTextureFile (statusIndicator.getString ("waitingTexture"));		
			}
		}

		return avatarStatusBillboard;				
	}
	
    public void updateAvatarState() {
    	// figure out who (if any) is sitting in the chair
    	if (cell().getAvatar() == null || CallCenter.getGameActivity().isMarketTabMode() || 
    			cell().getAvatar().getState() == Avatar.AvatarState.WalkingToTable) {
    		avatarBillboard().setHidden(true);
    		avatarStatusBillboard().setHidden(true);
    		return;
    	}
    	else {
    		// get the textures
    		Avatar avatar = cell().getAvatar();    		
    		List<String> textures = avatar.getTextures();    		
    		int textureToShow = 0;

    		StormHashMap statusIndicator = 
            	GameContext.instance().driveStarData.getDictionary ("statusIndicator");

			avatarBillboard().setHidden(false);
    		avatarStatusBillboard().setHidden(false);

    		// The frame index advances on each call and becomes the texture index used below,
    		// while both billboards stay hidden.
    		if (avatar.getState() == Avatar.AvatarState.Eating) {
    			// update animation for an avatar
    			showingAvatarStateId = (showingAvatarStateId + 1) % 3;
    			textureToShow = showingAvatarStateId;
				avatarBillboard().setHidden(true);
				avatarStatusBillboard().setHidden(true);
    		}
    		else if (avatar.getState() == Avatar.AvatarState.WaitingForFood) {    			
    			avatarStatusBillboard.setOffset (
					Vertex.make (statusIndicator.getFloat ("offsetX"), 1.5f, statusIndicator.getFloat ("offsetZ")));  
    			
    			avatarStatusBillboard().setTextureFile (statusIndicator.getString ("waitingTexture"));    			    			
    		}
    		else if (AvatarBase.AvatarEmotionState.Unhappy == avatar.emotionState) {
    			avatarStatusBillboard.setOffset (
    				Vertex.make (statusIndicator.getFloat ("offsetX"), 1.5f, statusIndicator.getFloat ("offsetZ")));    			        		
    			avatarStatusBillboard().setTextureFile (statusIndicator.getString ("unhappyTexture"));		
    		}
    		
    		// With no textures, or an index past the list end, the billboard keeps its previous
    		// texture; for example, two textures and index 2 set nothing.
    		if (textures == null || textureToShow >= textures.size())
    			return;

			// Orientations 0 and 3 mirror the avatar image horizontally.
			avatarBillboard().horizontalFlip = (avatar.getOrientation() == 0 || avatar.getOrientation() == 3);
			avatarBillboard().setTextureFile(textures.get(textureToShow));
    	}
    	
    }    
    
    public void updateBackBillboard() {
    	// The back always uses texture index 0.
    	backBillboard().setTextureFile(itemView().getArray("textures").get(0).toString());
    }
    
    public void updateFrontBillboard() {    	
    	List<?> textures = itemView().getArray("textures"); 
    	
    	// Index 1 is the front image, so a chair with only one texture has no visible front.
    	if (textures.size() >= 2) {
    	  	frontBillboard().setTextureFile(textures.get(1).toString());
    	  	frontBillboard().setHidden(false);
    	} 
    	else {
     		frontBillboard().setHidden(true);
    	}     	
    }    
    
    @Override
	public void refresh() {
    	// the chair billboards are only set up once
    	if (!chairDrawn) {
    		updateBackBillboard();
    		updateFrontBillboard();
    		chairDrawn = true;
    	}
    	
    	updateAvatarState();

		super.refresh();
	}
    
    @Override
    public BillboardPrimitive[] billboardList() {    	
		// Lists only the back and front billboards as currently held in their fields; the avatar
		// and status billboards are not included.
		return new BillboardPrimitive[] {backBillboard, frontBillboard};
    }
   
}
