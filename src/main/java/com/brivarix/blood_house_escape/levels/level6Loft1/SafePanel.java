/*
 * Shows a five-column combination lock as a scaled, initially hidden scene2d group, and opens the
 * safe when the columns read 6-1-3-1-6. The constructor loads every texture synchronously, builds
 * ten digit images per column with only the 0 image visible, and stacks an inner layer of
 * invisible hit actors on top of them. Each click on a column area hides that column's current
 * digit, shows the next one, plays a tick and then tests the whole combination. Every handler
 * first closes the shared inventory if it is open, and the close area hides the panel on release.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Класс открывающейся панели с сейфом(для 5-значного кода)
 *
 */

public class SafePanel extends Group {
	
	/**
	 * Hides the outer panel. The inner layer calls this instead of setVisible(false) because
	 * FinalPanelLayer is itself a Group. Inside it, an unqualified setVisible would resolve to
	 * that layer's own inherited method and hide only the hit areas, leaving the panel's images on
	 * screen.
	 */
	private void setFalseVisible() {
		setVisible(false);
	}
	
	/**
	 * Background image. It is added first, so it is drawn under every other image of the panel.
	 */
	private Image panelBackGround;
	/**
	 * Normal and pressed looks of the close button. Exactly one of the pair is visible at a time;
	 * the close area's touchDown and touchUp swap them.
	 */
	private Image closeButton;
	private Image closeButtonPressed;
	
	/**
	 * Digit images of the first column, where texture d-1.png backs firstLineSymbol d. The
	 * column's current value is whichever of the ten is visible, so the constructor and the click
	 * handler must keep exactly one visible for the combination check to read it.
	 */
	private Image firstLineSymbol0;
	private Image firstLineSymbol1;
	private Image firstLineSymbol2;
	private Image firstLineSymbol3;
	private Image firstLineSymbol4;
	private Image firstLineSymbol5;
	private Image firstLineSymbol6;
	private Image firstLineSymbol7;
	private Image firstLineSymbol8;
	private Image firstLineSymbol9;
	
	/**
	 * Second column, backed by textures d-2.png, with the same one-visible rule as the first
	 * column.
	 */
	private Image secondLineSymbol0;
	private Image secondLineSymbol1;
	private Image secondLineSymbol2;
	private Image secondLineSymbol3;
	private Image secondLineSymbol4;
	private Image secondLineSymbol5;
	private Image secondLineSymbol6;
	private Image secondLineSymbol7;
	private Image secondLineSymbol8;
	private Image secondLineSymbol9;
	
	/**
	 * Third column, backed by textures d-3.png; its visible image is the third digit read by
	 * checkRightCombination.
	 */
	private Image thirdLineSymbol0;
	private Image thirdLineSymbol1;
	private Image thirdLineSymbol2;
	private Image thirdLineSymbol3;
	private Image thirdLineSymbol4;
	private Image thirdLineSymbol5;
	private Image thirdLineSymbol6;
	private Image thirdLineSymbol7;
	private Image thirdLineSymbol8;
	private Image thirdLineSymbol9;
	
	/**
	 * Fourth column, backed by textures d-4.png, kept to one visible image like the others.
	 */
	private Image fourthLineSymbol0;
	private Image fourthLineSymbol1;
	private Image fourthLineSymbol2;
	private Image fourthLineSymbol3;
	private Image fourthLineSymbol4;
	private Image fourthLineSymbol5;
	private Image fourthLineSymbol6;
	private Image fourthLineSymbol7;
	private Image fourthLineSymbol8;
	private Image fourthLineSymbol9;
	
	/**
	 * Fifth column, backed by textures d-5.png; its visible image is the last digit of the code.
	 */
	private Image fifthLineSymbol0;
	private Image fifthLineSymbol1;
	private Image fifthLineSymbol2;
	private Image fifthLineSymbol3;
	private Image fifthLineSymbol4;
	private Image fifthLineSymbol5;
	private Image fifthLineSymbol6;
	private Image fifthLineSymbol7;
	private Image fifthLineSymbol8;
	private Image fifthLineSymbol9;
	
	/**
	 * Queues the background, both close-button textures and fifty digit textures (digits 0 to 9
	 * for columns 1 to 5) on the game's shared asset manager. It must run before any get call in
	 * the constructor, because the manager only hands out assets that have finished loading.
	 */
	private void loadTextures() {
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/fon.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/k-1.png", Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/k-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/0-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/1-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/2-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/3-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/4-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/5-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/6-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/7-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/8-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/9-1.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/0-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/1-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/2-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/3-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/4-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/5-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/6-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/7-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/8-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/9-2.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/0-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/1-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/2-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/3-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/4-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/5-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/6-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/7-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/8-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/9-3.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/0-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/1-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/2-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/3-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/4-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/5-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/6-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/7-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/8-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/9-4.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/0-5.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/1-5.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/2-5.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/3-5.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/4-5.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/5-5.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/6-5.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/7-5.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/8-5.png",Texture.class);
		ZombieQuestGame.getInstance().getManager().load("data/level6/panel2/9-5.png",Texture.class);
		// finishLoading blocks the calling thread until every queued asset is loaded, including
		// any queued elsewhere on the same manager. This is what lets the get calls in the
		// constructor succeed at once.
		ZombieQuestGame.getInstance().getManager().finishLoading();
	}
	
	/**
	 * Transparent input layer: plain Actor instances draw nothing, so this group only supplies
	 * rectangles that receive touches. It is added last to SafePanel, and scene2d hit testing
	 * walks children from last to first. As a result these areas sit above all images and take
	 * every touch that lands inside them.
	 */
	private class FinalPanelLayer extends Group {
		/**
		 * Two background catchers that together cover x 0 to 800 of the panel. first spans the
		 * main body, and sec covers the strip right of x 719 from y 81 upward.
		 */
		private Actor first;
		private Actor sec;
		/**
		 * Reads the five columns through the visibility of their digit images and succeeds only
		 * for 6, 1, 3, 1, 6. It runs after every digit click, so the safe opens on whichever click
		 * completes the code. Starting from 0-0-0-0-0, that takes at least 6+1+3+1+6 = 17 clicks.
		 */
		private void checkRightCombination() {
			if (firstLineSymbol6.isVisible() && secondLineSymbol1.isVisible() && thirdLineSymbol3.isVisible() && fourthLineSymbol1.isVisible() && fifthLineSymbol6.isVisible()) {
				// Shows the opened safe in the safe scene, then hides this panel through the outer
				// method. No digit is reset, so a panel shown again still reads 6-1-3-1-6, and the
				// next digit click moves it away from the code.
				AllLevel6Items.getSafeScene().setOpenedSafeVisible();
				setFalseVisible();
				System.out.println("bingo");
			}
		}
		/**
		 * Creates the eight hit actors, attaches one listener to each, and adds them in an order
		 * that decides which one wins where rectangles overlap. Coordinates are in the panel's
		 * unscaled local space. With the outer scale of 0.6 and position 172,92, a local point (x,
		 * y) lands in the parent at (172 + 0.6x, 92 + 0.6y).
		 */
		public FinalPanelLayer() {
        first = new Actor();
        // Local rectangle 0..719 by 0..425. Its listener does nothing but close the inventory.
        // Because this actor is hit, touches on this part of the panel stop here instead of
        // reaching actors under the panel.
        first.setBounds(0, 0, 719, 425);
        
        first.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		// Both calls are made together so the inventory's animation and its open flag stay
        		// in step. The same pair opens every handler in this layer, so any touch on the
        		// panel closes an open inventory.
        		if (AllLevel6Items.getInventory().isOpen()) {
    				AllLevel6Items.getInventory().getAnimatedActor().hide();
    				AllLevel6Items.getInventory().setClosed();
    			}
        		super.clicked(event, x, y);
        	}
        });
        
        sec = new Actor();
        // Covers x 719..800 and y 81..425, the right strip that first does not reach. Below y 81
        // on that strip, nothing in this layer is hit.
        sec.setBounds(719, 81, 81, 344);
        sec.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		// Same inventory-closing step as the first catcher; this strip has no other
        		// effect.
        		if (AllLevel6Items.getInventory().isOpen()) {
    				AllLevel6Items.getInventory().getAnimatedActor().hide();
    				AllLevel6Items.getInventory().setClosed();
    			}
        		super.clicked(event, x, y);
        	}
        });
        
        closeButtonArea = new Actor();
        // Local square 676..776 by 354..454. It is added after first and sec, so it wins where it
        // overlaps them. In the parent it starts at about (577.6, 304.4), from 172 + 0.6 × 676 and
        // 92 + 0.6 × 354.
        closeButtonArea.setBounds(676, 354, 100,100);
        closeButtonArea.addListener(new ClickListener() {
        	// Overrides touchDown and touchUp rather than clicked, so the button can show its
        	// pressed image while it is held.
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		if (AllLevel6Items.getInventory().isOpen()) {
    				AllLevel6Items.getInventory().getAnimatedActor().hide();
    				AllLevel6Items.getInventory().setClosed();
    			}
        		System.out.println("close button touch down");
        		closeButton.setVisible(false);
        		closeButtonPressed.setVisible(true);
        		// Returning the superclass result matters, because a listener only receives the
        		// matching touchUp if its touchDown returned true.
        		return super.touchDown(event, x, y, pointer, button);
        	}
        	// Runs on release of the pointer that went down, without checking whether it is still
        	// over the button. Releasing anywhere therefore restores the normal image and hides
        	// the panel.
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer,
        			int button) {
        		closeButton.setVisible(true);
        		closeButtonPressed.setVisible(false);
        		// Restores the normal image before hiding, so the button looks unpressed if the
        		// panel is shown again.
        		setFalseVisible();
        		super.touchUp(event, x, y, pointer, button);
        	}
        });
        
        firstSymbolArea = new Actor();
        // Each digit area is 118 by 156 with its bottom edge at y 190, and the five left edges are
        // 84, 212, 344, 484 and 612. The fifth area therefore ends at x 730, and its last 11 units
        // overlap sec; there the digit area wins because it was added later.
        firstSymbolArea.setBounds(84, 190, 118, 156);
        firstSymbolArea.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		if (AllLevel6Items.getInventory().isOpen()) {
    				AllLevel6Items.getInventory().getAnimatedActor().hide();
    				AllLevel6Items.getInventory().setClosed();
    			}
        		System.out.println("first symbol clicked");
        		// The tick plays on every click, before the digit changes and whether or not the
        		// code becomes right.
        		ZombieQuestGame.getSoundManager().playTik();
        		// Advances the column by one: the first branch whose image is visible hides it and
        		// shows the next. For example, with 9 showing, the first nine tests fail and the
        		// last one hides 9 and shows 0, so the column wraps. If no image were visible, no
        		// branch would run and the column would stay blank.
        		if (firstLineSymbol0.isVisible()) {
        			firstLineSymbol0.setVisible(false);
        			firstLineSymbol1.setVisible(true);
        		} else {
        		if (firstLineSymbol1.isVisible()) {
        			firstLineSymbol1.setVisible(false);
        			firstLineSymbol2.setVisible(true);
        		} else {
        		if (firstLineSymbol2.isVisible()) {
        			firstLineSymbol2.setVisible(false);
        			firstLineSymbol3.setVisible(true);
        		} else {
        		if (firstLineSymbol3.isVisible()) {
        			firstLineSymbol3.setVisible(false);
        			firstLineSymbol4.setVisible(true);
        		} else {
        		if (firstLineSymbol4.isVisible()) {
        			firstLineSymbol4.setVisible(false);
        			firstLineSymbol5.setVisible(true);
        		} else {
        		if (firstLineSymbol5.isVisible()) {
        			firstLineSymbol5.setVisible(false);
        			firstLineSymbol6.setVisible(true);
        		} else {
        		if (firstLineSymbol6.isVisible()) {
        			firstLineSymbol6.setVisible(false);
        			firstLineSymbol7.setVisible(true);
        		} else {
        		if (firstLineSymbol7.isVisible()) {
        			firstLineSymbol7.setVisible(false);
        			firstLineSymbol8.setVisible(true);
        		} else {
        		if (firstLineSymbol8.isVisible()) {
        			firstLineSymbol8.setVisible(false);
        			firstLineSymbol9.setVisible(true);
        		} else {
        		if (firstLineSymbol9.isVisible()) {
        			firstLineSymbol9.setVisible(false);
        			firstLineSymbol0.setVisible(true);
        		}}}}}}}}}}
        		// The check comes after the digit change so the new value counts. It reads all
        		// five columns, not just this one.
        		checkRightCombination();
        		super.clicked(event, x, y);
        	}
        });
        
        secondSymbolArea = new Actor();
        // Second column's area, 212..330 by 190..346, separated from the first by a 10-unit gap
        // where only the background catcher is hit.
        secondSymbolArea.setBounds(212, 190, 118, 156);
        secondSymbolArea.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		if (AllLevel6Items.getInventory().isOpen()) {
    				AllLevel6Items.getInventory().getAnimatedActor().hide();
    				AllLevel6Items.getInventory().setClosed();
    			}
        		ZombieQuestGame.getSoundManager().playTik();
        		System.out.println("second symbol clicked");
        		// Same 0-to-9-and-back-to-0 chain as the first column, applied to the second
        		// column's ten images. For example, one click from 0 shows 1, which is the digit
        		// this column needs.
        		if (secondLineSymbol0.isVisible()) {
        			secondLineSymbol0.setVisible(false);
        			secondLineSymbol1.setVisible(true);
        		} else {
        		if (secondLineSymbol1.isVisible()) {
        			secondLineSymbol1.setVisible(false);
        			secondLineSymbol2.setVisible(true);
        		} else {
        		if (secondLineSymbol2.isVisible()) {
        			secondLineSymbol2.setVisible(false);
        			secondLineSymbol3.setVisible(true);
        		} else {
        		if (secondLineSymbol3.isVisible()) {
        			secondLineSymbol3.setVisible(false);
        			secondLineSymbol4.setVisible(true);
        		} else {
        		if (secondLineSymbol4.isVisible()) {
        			secondLineSymbol4.setVisible(false);
        			secondLineSymbol5.setVisible(true);
        		} else {
        		if (secondLineSymbol5.isVisible()) {
        			secondLineSymbol5.setVisible(false);
        			secondLineSymbol6.setVisible(true);
        		} else {
        		if (secondLineSymbol6.isVisible()) {
        			secondLineSymbol6.setVisible(false);
        			secondLineSymbol7.setVisible(true);
        		} else {
        		if (secondLineSymbol7.isVisible()) {
        			secondLineSymbol7.setVisible(false);
        			secondLineSymbol8.setVisible(true);
        		} else {
        		if (secondLineSymbol8.isVisible()) {
        			secondLineSymbol8.setVisible(false);
        			secondLineSymbol9.setVisible(true);
        		} else {
        		if (secondLineSymbol9.isVisible()) {
        			secondLineSymbol9.setVisible(false);
        			secondLineSymbol0.setVisible(true);
        		}}}}}}}}}}
        		// Checking here lets the second column complete the code even when it is the last
        		// column set.
        		checkRightCombination();
        		super.clicked(event, x, y);
        	}
        });
        
        thirdSymbolArea = new Actor();
        // Third column's area, 344..462 by 190..346; its listener follows the same
        // close-inventory, tick, advance, check order.
        thirdSymbolArea.setBounds(344, 190, 118, 156);
        thirdSymbolArea.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		if (AllLevel6Items.getInventory().isOpen()) {
    				AllLevel6Items.getInventory().getAnimatedActor().hide();
    				AllLevel6Items.getInventory().setClosed();
    			}
        		System.out.println("third symbol clicked");
        		ZombieQuestGame.getSoundManager().playTik();
        		// Cycles the third column's images. Starting from 0, three clicks reach the 3 that
        		// the combination needs, and a fourth moves past it.
        		if (thirdLineSymbol0.isVisible()) {
        			thirdLineSymbol0.setVisible(false);
        			thirdLineSymbol1.setVisible(true);
        		} else {
        		if (thirdLineSymbol1.isVisible()) {
        			thirdLineSymbol1.setVisible(false);
        			thirdLineSymbol2.setVisible(true);
        		} else {
        		if (thirdLineSymbol2.isVisible()) {
        			thirdLineSymbol2.setVisible(false);
        			thirdLineSymbol3.setVisible(true);
        		} else {
        		if (thirdLineSymbol3.isVisible()) {
        			thirdLineSymbol3.setVisible(false);
        			thirdLineSymbol4.setVisible(true);
        		} else {
        		if (thirdLineSymbol4.isVisible()) {
        			thirdLineSymbol4.setVisible(false);
        			thirdLineSymbol5.setVisible(true);
        		} else {
        		if (thirdLineSymbol5.isVisible()) {
        			thirdLineSymbol5.setVisible(false);
        			thirdLineSymbol6.setVisible(true);
        		} else {
        		if (thirdLineSymbol6.isVisible()) {
        			thirdLineSymbol6.setVisible(false);
        			thirdLineSymbol7.setVisible(true);
        		} else {
        		if (thirdLineSymbol7.isVisible()) {
        			thirdLineSymbol7.setVisible(false);
        			thirdLineSymbol8.setVisible(true);
        		} else {
        		if (thirdLineSymbol8.isVisible()) {
        			thirdLineSymbol8.setVisible(false);
        			thirdLineSymbol9.setVisible(true);
        		} else {
        		if (thirdLineSymbol9.isVisible()) {
        			thirdLineSymbol9.setVisible(false);
        			thirdLineSymbol0.setVisible(true);
        		}}}}}}}}}}
        		// Runs the full five-column check after this column changes.
        		checkRightCombination();
        		super.clicked(event, x, y);
        	}
        });
        
        fourthSymbolArea = new Actor();
        // Fourth column's area, 484..602 by 190..346. The gap before it is 22 units, wider than
        // the other gaps.
        fourthSymbolArea.setBounds(484, 190, 118, 156);
        fourthSymbolArea.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		if (AllLevel6Items.getInventory().isOpen()) {
    				AllLevel6Items.getInventory().getAnimatedActor().hide();
    				AllLevel6Items.getInventory().setClosed();
    			}
        		System.out.println("fourth symbol area clicked");
        		ZombieQuestGame.getSoundManager().playTik();
        		// Cycles the fourth column's images. A single click from 0 gives the required 1,
        		// and ten clicks bring the column back to where it started.
        		if (fourthLineSymbol0.isVisible()) {
        			fourthLineSymbol0.setVisible(false);
        			fourthLineSymbol1.setVisible(true);
        		} else {
        		if (fourthLineSymbol1.isVisible()) {
        			fourthLineSymbol1.setVisible(false);
        			fourthLineSymbol2.setVisible(true);
        		} else {
        		if (fourthLineSymbol2.isVisible()) {
        			fourthLineSymbol2.setVisible(false);
        			fourthLineSymbol3.setVisible(true);
        		} else {
        		if (fourthLineSymbol3.isVisible()) {
        			fourthLineSymbol3.setVisible(false);
        			fourthLineSymbol4.setVisible(true);
        		} else {
        		if (fourthLineSymbol4.isVisible()) {
        			fourthLineSymbol4.setVisible(false);
        			fourthLineSymbol5.setVisible(true);
        		} else {
        		if (fourthLineSymbol5.isVisible()) {
        			fourthLineSymbol5.setVisible(false);
        			fourthLineSymbol6.setVisible(true);
        		} else {
        		if (fourthLineSymbol6.isVisible()) {
        			fourthLineSymbol6.setVisible(false);
        			fourthLineSymbol7.setVisible(true);
        		} else {
        		if (fourthLineSymbol7.isVisible()) {
        			fourthLineSymbol7.setVisible(false);
        			fourthLineSymbol8.setVisible(true);
        		} else {
        		if (fourthLineSymbol8.isVisible()) {
        			fourthLineSymbol8.setVisible(false);
        			fourthLineSymbol9.setVisible(true);
        		} else {
        		if (fourthLineSymbol9.isVisible()) {
        			fourthLineSymbol9.setVisible(false);
        			fourthLineSymbol0.setVisible(true);
        		}}}}}}}}}}
        		// Runs the full five-column check after this column changes.
        		checkRightCombination();
        		super.clicked(event, x, y);
        	}
        });
        
        fifthSymbolArea = new Actor();
        // Fifth column's area, 612..730 by 190..346, the only digit area that reaches into sec's
        // strip.
        fifthSymbolArea.setBounds(612, 190, 118, 156);
        fifthSymbolArea.addListener(new ClickListener() {
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		if (AllLevel6Items.getInventory().isOpen()) {
    				AllLevel6Items.getInventory().getAnimatedActor().hide();
    				AllLevel6Items.getInventory().setClosed();
    			}
        		System.out.println("fifth symbol area clicked");
        		ZombieQuestGame.getSoundManager().playTik();
        		// Cycles the fifth column's images. Six clicks from 0 give the required 6, the
        		// same digit as the first column.
        		if (fifthLineSymbol0.isVisible()) {
        			fifthLineSymbol0.setVisible(false);
        			fifthLineSymbol1.setVisible(true);
        		} else {
        		if (fifthLineSymbol1.isVisible()) {
        			fifthLineSymbol1.setVisible(false);
        			fifthLineSymbol2.setVisible(true);
        		} else {
        		if (fifthLineSymbol2.isVisible()) {
        			fifthLineSymbol2.setVisible(false);
        			fifthLineSymbol3.setVisible(true);
        		} else {
        		if (fifthLineSymbol3.isVisible()) {
        			fifthLineSymbol3.setVisible(false);
        			fifthLineSymbol4.setVisible(true);
        		} else {
        		if (fifthLineSymbol4.isVisible()) {
        			fifthLineSymbol4.setVisible(false);
        			fifthLineSymbol5.setVisible(true);
        		} else {
        		if (fifthLineSymbol5.isVisible()) {
        			fifthLineSymbol5.setVisible(false);
        			fifthLineSymbol6.setVisible(true);
        		} else {
        		if (fifthLineSymbol6.isVisible()) {
        			fifthLineSymbol6.setVisible(false);
        			fifthLineSymbol7.setVisible(true);
        		} else {
        		if (fifthLineSymbol7.isVisible()) {
        			fifthLineSymbol7.setVisible(false);
        			fifthLineSymbol8.setVisible(true);
        		} else {
        		if (fifthLineSymbol8.isVisible()) {
        			fifthLineSymbol8.setVisible(false);
        			fifthLineSymbol9.setVisible(true);
        		} else {
        		if (fifthLineSymbol9.isVisible()) {
        			fifthLineSymbol9.setVisible(false);
        			fifthLineSymbol0.setVisible(true);
        		}}}}}}}}}}
        		// Runs the full five-column check after this column changes.
        		checkRightCombination();
        		super.clicked(event, x, y);
        	}
        });
        
        // Order of addition sets hit priority. The five digit areas, added last, are tested first,
        // then the close area, then sec and first.
        addActor(first);
        addActor(sec);
        addActor(closeButtonArea);
        addActor(firstSymbolArea);
        addActor(secondSymbolArea);
        addActor(thirdSymbolArea);
        addActor(fourthSymbolArea);
        addActor(fifthSymbolArea);
		}
	    /**
	     * Package-private hit areas assigned in the constructor above. Java allows them to be
	     * declared after it because they are fields.
	     */
	    Actor closeButtonArea;
	    Actor firstSymbolArea;
	    Actor secondSymbolArea;
	    Actor thirdSymbolArea;
	    Actor fourthSymbolArea;
	    Actor fifthSymbolArea;
	}
	
	/**
	 * Builds the panel hidden, so it appears only when some other code makes it visible. Scale 0.6
	 * with the default origin at the lower-left corner shrinks the panel toward its bottom-left
	 * point, which is placed at 172,92 in the parent.
	 */
	public SafePanel() {
		// Loading must come before the Image constructors below, since they read their textures
		// from the manager.
		loadTextures();
		setVisible(false);
		setScale(0.6f);
		setPosition(172, 92);
		
		panelBackGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/fon.png", Texture.class));
		
		closeButton = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/k-1.png", Texture.class));
		closeButtonPressed = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/k-2.png",Texture.class));
		// Starts with the unpressed look; the close area swaps these two.
		closeButtonPressed.setVisible(false);
		
		// Digit 0 is the only image left visible in each column. Every column therefore starts at
		// 0, and the lock starts at 0-0-0-0-0.
		firstLineSymbol0 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/0-1.png",Texture.class));
		
		firstLineSymbol1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/1-1.png",Texture.class));
		firstLineSymbol1.setVisible(false);
		
		firstLineSymbol2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/2-1.png",Texture.class));
		firstLineSymbol2.setVisible(false);
		
		firstLineSymbol3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/3-1.png",Texture.class));
		firstLineSymbol3.setVisible(false);
		
		firstLineSymbol4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/4-1.png",Texture.class));
		firstLineSymbol4.setVisible(false);
		
		firstLineSymbol5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/5-1.png",Texture.class));
		firstLineSymbol5.setVisible(false);
		
		firstLineSymbol6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/6-1.png",Texture.class));
		firstLineSymbol6.setVisible(false);
		
		firstLineSymbol7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/7-1.png",Texture.class));
		firstLineSymbol7.setVisible(false);
		
		firstLineSymbol8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/8-1.png",Texture.class));
		firstLineSymbol8.setVisible(false);
		
		firstLineSymbol9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/9-1.png",Texture.class));
		firstLineSymbol9.setVisible(false);
		
		// Second column starts at 0 like the first; every other digit image here is hidden right
		// after creation.
		secondLineSymbol0 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/0-2.png",Texture.class));
		
		secondLineSymbol1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/1-2.png",Texture.class));
		secondLineSymbol1.setVisible(false);
		
		secondLineSymbol2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/2-2.png",Texture.class));
		secondLineSymbol2.setVisible(false);
		
		secondLineSymbol3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/3-2.png",Texture.class));
		secondLineSymbol3.setVisible(false);
		
		secondLineSymbol4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/4-2.png",Texture.class));
		secondLineSymbol4.setVisible(false);
		
		secondLineSymbol5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/5-2.png",Texture.class));
		secondLineSymbol5.setVisible(false);
		
		secondLineSymbol6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/6-2.png",Texture.class));
		secondLineSymbol6.setVisible(false);
		
		secondLineSymbol7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/7-2.png",Texture.class));
		secondLineSymbol7.setVisible(false);
		
		secondLineSymbol8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/8-2.png",Texture.class));
		secondLineSymbol8.setVisible(false);
		
		secondLineSymbol9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/9-2.png",Texture.class));
		secondLineSymbol9.setVisible(false);
		
		// Third column starts at 0, so reaching its required 3 takes three clicks.
		thirdLineSymbol0 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/0-3.png",Texture.class));
		
		thirdLineSymbol1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/1-3.png",Texture.class));
		thirdLineSymbol1.setVisible(false);
		
		thirdLineSymbol2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/2-3.png",Texture.class));
		thirdLineSymbol2.setVisible(false);
		
		thirdLineSymbol3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/3-3.png",Texture.class));
		thirdLineSymbol3.setVisible(false);
		
		thirdLineSymbol4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/4-3.png",Texture.class));
		thirdLineSymbol4.setVisible(false);
		
		thirdLineSymbol5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/5-3.png",Texture.class));
		thirdLineSymbol5.setVisible(false);
		
		thirdLineSymbol6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/6-3.png",Texture.class));
		thirdLineSymbol6.setVisible(false);
		
		thirdLineSymbol7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/7-3.png",Texture.class));
		thirdLineSymbol7.setVisible(false);
		
		thirdLineSymbol8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/8-3.png",Texture.class));
		thirdLineSymbol8.setVisible(false);
		
		thirdLineSymbol9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/9-3.png",Texture.class));
		thirdLineSymbol9.setVisible(false);
		
		// Fourth column starts at 0, with digits 1 to 9 hidden.
		fourthLineSymbol0 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/0-4.png",Texture.class));
		
		fourthLineSymbol1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/1-4.png",Texture.class));
		fourthLineSymbol1.setVisible(false);
		
		fourthLineSymbol2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/2-4.png",Texture.class));
		fourthLineSymbol2.setVisible(false);
		
		fourthLineSymbol3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/3-4.png",Texture.class));
		fourthLineSymbol3.setVisible(false);
		
		fourthLineSymbol4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/4-4.png",Texture.class));
		fourthLineSymbol4.setVisible(false);
		
		fourthLineSymbol5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/5-4.png",Texture.class));
		fourthLineSymbol5.setVisible(false);
		
		fourthLineSymbol6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/6-4.png",Texture.class));
		fourthLineSymbol6.setVisible(false);
		
		fourthLineSymbol7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/7-4.png",Texture.class));
		fourthLineSymbol7.setVisible(false);
		
		fourthLineSymbol8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/8-4.png",Texture.class));
		fourthLineSymbol8.setVisible(false);
		
		fourthLineSymbol9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/9-4.png",Texture.class));
		fourthLineSymbol9.setVisible(false);
		
		// Fifth column starts at 0, so reaching its required 6 takes six clicks.
		fifthLineSymbol0 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/0-5.png",Texture.class));
		
		fifthLineSymbol1 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/1-5.png",Texture.class));
		fifthLineSymbol1.setVisible(false);
		
		fifthLineSymbol2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/2-5.png",Texture.class));
		fifthLineSymbol2.setVisible(false);
		
		fifthLineSymbol3 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/3-5.png",Texture.class));
		fifthLineSymbol3.setVisible(false);
		
		fifthLineSymbol4 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/4-5.png",Texture.class));
		fifthLineSymbol4.setVisible(false);
		
		fifthLineSymbol5 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/5-5.png",Texture.class));
		fifthLineSymbol5.setVisible(false);
		
		fifthLineSymbol6 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/6-5.png",Texture.class));
		fifthLineSymbol6.setVisible(false);
		
		fifthLineSymbol7 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/7-5.png",Texture.class));
		fifthLineSymbol7.setVisible(false);
		
		fifthLineSymbol8 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/8-5.png",Texture.class));
		fifthLineSymbol8.setVisible(false);
		
		fifthLineSymbol9 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/panel2/9-5.png",Texture.class));
		fifthLineSymbol9.setVisible(false);
		
		// Images are added without setPosition, so each sits at the panel origin and its place on
		// screen comes from its texture alone. Addition order is also drawing order, which is why
		// the background goes first.
		addActor(panelBackGround);
		addActor(closeButton);
		addActor(closeButtonPressed);
		
		// Within a column only one image is visible, so the order of the ten among themselves does
		// not change what is drawn.
		addActor(firstLineSymbol0);
		addActor(firstLineSymbol1);
		addActor(firstLineSymbol2);
		addActor(firstLineSymbol3);
		addActor(firstLineSymbol4);
		addActor(firstLineSymbol5);
		addActor(firstLineSymbol6);
		addActor(firstLineSymbol7);
		addActor(firstLineSymbol8);
		addActor(firstLineSymbol9);
		
		addActor(secondLineSymbol0);
		addActor(secondLineSymbol1);
		addActor(secondLineSymbol2);
		addActor(secondLineSymbol3);
		addActor(secondLineSymbol4);
		addActor(secondLineSymbol5);
		addActor(secondLineSymbol6);
		addActor(secondLineSymbol7);
		addActor(secondLineSymbol8);
		addActor(secondLineSymbol9);
		
		addActor(thirdLineSymbol0);
		addActor(thirdLineSymbol1);
		addActor(thirdLineSymbol2);
		addActor(thirdLineSymbol3);
		addActor(thirdLineSymbol4);
		addActor(thirdLineSymbol5);
		addActor(thirdLineSymbol6);
		addActor(thirdLineSymbol7);
		addActor(thirdLineSymbol8);
		addActor(thirdLineSymbol9);
		
		addActor(fourthLineSymbol0);
		addActor(fourthLineSymbol1);
		addActor(fourthLineSymbol2);
		addActor(fourthLineSymbol3);
		addActor(fourthLineSymbol4);
		addActor(fourthLineSymbol5);
		addActor(fourthLineSymbol6);
		addActor(fourthLineSymbol7);
		addActor(fourthLineSymbol8);
		addActor(fourthLineSymbol9);
		
		addActor(fifthLineSymbol0);
		addActor(fifthLineSymbol1);
		addActor(fifthLineSymbol2);
		addActor(fifthLineSymbol3);
		addActor(fifthLineSymbol4);
		addActor(fifthLineSymbol5);
		addActor(fifthLineSymbol6);
		addActor(fifthLineSymbol7);
		addActor(fifthLineSymbol8);
		addActor(fifthLineSymbol9);
		
		// Added last so its hit areas cover the images. Any actor added after this line would be
		// tested before the hit areas and could take their touches.
		addActor(new FinalPanelLayer());
		
	}
}
