/*
 * Shows a close-up of the painting, built hidden and fully transparent. Clicking the painting
 * swaps in the moved-painting background and reveals a nail and its click zone, and tells the main
 * scene to change its painting too. Clicking the nail while "bigScrap" is the selected item uses
 * up the scrap and opens a pick-up window. Clicking that window adds a "bigNail" slot. Every click
 * zone first closes the inventory if it is open, and all textures come from the game's shared
 * asset manager, which the constructor fills synchronously before reading from it.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level6Loft1.AllLevel6Items;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PaintingScene extends Group {

  /**
   * backGround is the only image shown at first; backGround2 and nail stay hidden until the
   * painting is clicked.
   */
  private Image backGround, backGround2, nail;
  private BackButtons backButtons;

  /**
   * Queues the four textures and blocks on finishLoading, so that the get calls in the constructor
   * and in the nail listener find them already loaded.
   */
  private void loadTextures() {
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/6.jpg", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/6-1.jpg", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/6-2.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/obj5.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().finishLoading();
  }

  public PaintingScene() {
    loadTextures();
    setVisible(false);
    // A zero-duration alpha action makes the group transparent at once, so the scene starts both
    // invisible and at alpha 0.
    addAction(Actions.alpha(0f, 0.0f));
    backButtons = new BackButtons();
    backButtons.findActor("backArea").addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        AllLevel6Items.backFromPaintingToMain();
        super.clicked(event, x, y);
      }
    });
    backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/6.jpg", Texture.class));
    backGround2 = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/6-1.jpg", Texture.class));
    backGround2.setVisible(false);
    nail = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/6-2.png", Texture.class));
    nail.setVisible(false);
    // Children added later are drawn over earlier ones and are hit-tested first, so FinalLayer,
    // added last, gets clicks before the images and back buttons.
    addActor(backGround);
    addActor(backGround2);
    addActor(nail);
    addActor(backButtons);
    addActor(new FinalLayer());
  }

  /**
   * Holds invisible actors that act only as click zones over the scene; within it nailArea is
   * tested before pictArea, which is tested before first and sec.
   */
  private class FinalLayer extends Group {
    private Actor first = new Actor();
    private Actor sec;
    private Actor pictArea, nailArea;

    public FinalLayer() {
      // first (0..719 by 0..425) and sec (719..800 by 81..425) only close the inventory, so a
      // click that misses the active zones still dismisses it.
      first.setBounds(0, 0, 719, 425);
      first.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          if (AllLevel6Items.getInventory().isOpen()) {
            AllLevel6Items.getInventory().getAnimatedActor().hide();
            AllLevel6Items.getInventory().setClosed();
          }
          super.clicked(event, x, y);
        }
      });
      sec = new Actor();
      sec.setBounds(719, 81, 81, 344);
      sec.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          if (AllLevel6Items.getInventory().isOpen()) {
            AllLevel6Items.getInventory().getAnimatedActor().hide();
            AllLevel6Items.getInventory().setClosed();
          }
          super.clicked(event, x, y);
        }
      });
      pictArea = new Actor();
      pictArea.setBounds(234, 28, 392, 389);
      pictArea.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          if (AllLevel6Items.getInventory().isOpen()) {
            AllLevel6Items.getInventory().getAnimatedActor().hide();
            AllLevel6Items.getInventory().setClosed();
          }
          // Hiding pictArea makes moving the painting a one-time step, and later clicks there fall
          // through to first; nailArea only becomes clickable from here on.
          pictArea.setVisible(false);
          backGround.setVisible(false);
          backGround2.setVisible(true);
          nail.setVisible(true);
          nailArea.setVisible(true);
          AllLevel6Items.getMainScene().changeMovedPaintingVisible();
          super.clicked(event, x, y);
        }
      });
      nailArea = new Actor();
      nailArea.setVisible(false);
      nailArea.setBounds(366, 209, 168, 208);
      nailArea.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          if (AllLevel6Items.getInventory().isOpen()) {
            AllLevel6Items.getInventory().getAnimatedActor().hide();
            AllLevel6Items.getInventory().setClosed();
          }
          // With any other selected item, the click does nothing beyond closing the inventory.
          if (AllLevel6Items.getInventory().getSelectedItemName().equals("bigScrap")) {
            // Hiding the nail and its zone stops the pick-up from being repeated.
            nailArea.setVisible(false);
            nail.setVisible(false);
            // Clears both the main slot and the "bigScrap" inventory slot, consuming the scrap.
            AllLevel6Items.getInventory().clearMainSlot();
            AllLevel6Items.getInventory().clearInventorySlot("bigScrap");
            final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level6/loft/obj5.png");
            PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
            pickUpItemWindow.addListener(new ClickListener() {
              @Override
              public void clicked(InputEvent event, float x, float y) {
                if (AllLevel6Items.getInventory().isOpen()) {
                  AllLevel6Items.getInventory().getAnimatedActor().hide();
                  AllLevel6Items.getInventory().setClosed();
                }
                // The nail reaches the inventory only when the pick-up window itself is clicked,
                // not when it opens.
                Inventory.Slots.addSlot("bigNail", texture);
                super.clicked(event, x, y);
              }
            });
            // Added to FinalLayer after the zones, so the window is drawn and hit-tested above
            // them.
            addActor(pickUpItemWindow);
          }
          super.clicked(event, x, y);
        }
      });
      addActor(first);
      addActor(sec);
      addActor(pictArea);
      addActor(nailArea);

    }
  }
}
