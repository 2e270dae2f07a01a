/*
 * Shows a close-up of a panel, built hidden and fully transparent. Clicking the nail spot while
 * "bigNail" is selected (the item given out by the painting scene) consumes the nail, shows it in
 * place, fades in a sheet of paper over half a second and enables a paper click zone. Clicking the
 * paper hides it and opens a pick-up window; clicking that window adds a "bigPaper" slot. Each
 * click zone first closes the inventory if it is open, and the constructor loads its textures
 * synchronously before building images from them.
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

public class PanelScene extends Group {

  private Image backGround, paper, nail;
  private BackButtons backButtons;

  /**
   * finishLoading blocks until all four textures are loaded, so the later get calls, including the
   * one for obj6 in the paper listener, succeed.
   */
  private void loadTextures() {
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/8.jpg", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/8-1.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/8-2.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/obj6.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().finishLoading();
  }

  public PanelScene() {
    loadTextures();
    setVisible(false);
    // The zero-duration alpha action makes the whole group transparent immediately, on top of
    // being hidden.
    addAction(Actions.alpha(0f, 0.0f));
    backButtons = new BackButtons();
    backButtons.findActor("backArea").addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        AllLevel6Items.backFromPanelToMain();
        super.clicked(event, x, y);
      }
    });
    backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/8.jpg", Texture.class));
    paper = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/8-1.png", Texture.class));
    // Starting paper at alpha 0 is what lets the later alpha(1, 0.5f) action fade it in instead of
    // popping it in.
    paper.addAction(Actions.alpha(0f));
    paper.setVisible(false);
    nail = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/8-2.png", Texture.class));
    nail.setVisible(false);
    addActor(backGround);
    addActor(paper);
    addActor(nail);
    addActor(backButtons);
    // FinalLayer goes last so its click zones are hit-tested before the images and back buttons.
    addActor(new FinalLayer());
  }

  private class FinalLayer extends Group {
    private Actor first = new Actor();
    private Actor sec;
    private Actor nailArea, paperArea;

    public FinalLayer() {
      // first (0..719 by 0..425) and sec (719..800 by 81..425) only close the inventory, so clicks
      // outside the item zones still dismiss it.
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
      nailArea = new Actor();
      // Unlike paperArea, nailArea is clickable from the start; it covers x 345..432, y 199..310.
      nailArea.setBounds(345, 199, 87, 111);
      nailArea.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          if (AllLevel6Items.getInventory().isOpen()) {
            AllLevel6Items.getInventory().getAnimatedActor().hide();
            AllLevel6Items.getInventory().setClosed();
          }
          // With any other selected item, only the inventory closing happens and the nail zone
          // stays active.
          if (AllLevel6Items.getInventory().getSelectedItemName().equals("bigNail")) {
            // Hiding nailArea makes placing the nail a one-time step; paperArea only becomes
            // clickable from here on.
            nailArea.setVisible(false);
            nail.setVisible(true);
            paper.setVisible(true);
            // Fades paper from alpha 0 to 1 over 0.5 seconds.
            paper.addAction(Actions.alpha(1, 0.5f));
            paperArea.setVisible(true);
            AllLevel6Items.getInventory().clearInventorySlot("bigNail");
            AllLevel6Items.getInventory().clearMainSlot();
          }
          super.clicked(event, x, y);
        }
      });
      paperArea = new Actor();
      // Sits directly below nailArea in the same column: y 86..195 against 199..310, leaving a
      // 4-unit gap.
      paperArea.setBounds(345, 86, 87, 109);
      paperArea.setVisible(false);
      paperArea.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          if (AllLevel6Items.getInventory().isOpen()) {
            AllLevel6Items.getInventory().getAnimatedActor().hide();
            AllLevel6Items.getInventory().setClosed();
          }
          // Hiding the zone and the paper image stops the paper from being picked up twice.
          paperArea.setVisible(false);
          paper.setVisible(false);
          final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level6/loft/obj6.png");
          // The instance initializer of this anonymous subclass runs after the PickUpItemWindow
          // constructor, so the inherited item already exists when it is moved to x = 200.
          PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture) {
            {
              item.setX(200);
            }
          };
          pickUpItemWindow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
              if (AllLevel6Items.getInventory().isOpen()) {
                AllLevel6Items.getInventory().getAnimatedActor().hide();
                AllLevel6Items.getInventory().setClosed();
              }
              // "bigPaper" is added only once the pick-up window is clicked.
              Inventory.Slots.addSlot("bigPaper", texture);
              super.clicked(event, x, y);
            }
          });
          addActor(pickUpItemWindow);
          super.clicked(event, x, y);
        }
      });
      addActor(first);
      addActor(sec);
      addActor(nailArea);
      addActor(paperArea);

    }
  }
}
