/*
 * Shows a close-up of the safe, built hidden and fully transparent. Clicking the closed safe shows
 * a SafePanel that sits above every other child. setOpenedSafeVisible switches the scene to the
 * open state: it shows the opened safe and the fly-destroyer image and zone, removes the safe
 * zone, updates the main scene and consumes "bigPaper". Clicking the fly destroyer hides it and
 * opens a pick-up window; clicking that window adds a "bigFlyDestroyer" slot. Every click zone
 * first closes the inventory if it is open.
 */
package com.brivarix.blood_house_escape.levels.level6Loft1.scenes;

import com.brivarix.blood_house_escape.ZombieQuestGame;
import com.brivarix.blood_house_escape.actors.BackButtons;
import com.brivarix.blood_house_escape.actors.Inventory;
import com.brivarix.blood_house_escape.actors.PickUpItemWindow;
import com.brivarix.blood_house_escape.levels.level6Loft1.AllLevel6Items;
import com.brivarix.blood_house_escape.levels.level6Loft1.SafePanel;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SafeScene extends Group {

  private Image backGround, openedSafe, flyDestroyer;
  private BackButtons backButtons;
  private SafePanel safePanel;
  /**
   * Kept at class level because setOpenedSafeVisible toggles them; both are created inside
   * FinalLayer's constructor, so they are set once the SafeScene constructor returns.
   */
  private Actor safeArea, flyDestroyerArea;

  /**
   * Hiding safeArea stops the panel from being reopened, and enabling flyDestroyerArea makes the
   * prize clickable; the main scene and the inventory are updated in the same call.
   */
  public void setOpenedSafeVisible() {
    openedSafe.setVisible(true);
    flyDestroyer.setVisible(true);
    safeArea.setVisible(false);
    flyDestroyerArea.setVisible(true);
    AllLevel6Items.getMainScene().changeSafeVisible();
    AllLevel6Items.getInventory().clearInventorySlot("bigPaper");
    AllLevel6Items.getInventory().clearMainSlot();

  }

  /**
   * Blocks on finishLoading so the images built in the constructor and the obj1 lookup in the
   * fly-destroyer listener find their textures already loaded.
   */
  private void loadTextures() {
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/9.jpg", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/9-1.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/9-2.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().load("data/level6/loft/obj1.png", Texture.class);
    ZombieQuestGame.getInstance().getManager().finishLoading();
  }

  public SafeScene() {
    loadTextures();
    setVisible(false);
    // A zero-duration alpha action makes the group transparent immediately.
    addAction(Actions.alpha(0f, 0.0f));
    backButtons = new BackButtons();
    backButtons.findActor("backArea").addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        AllLevel6Items.backFromSafeToMain();
        super.clicked(event, x, y);
      }
    });
    backGround = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/9.jpg", Texture.class));
    openedSafe = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/9-1.png", Texture.class));
    openedSafe.setVisible(false);
    flyDestroyer = new Image(ZombieQuestGame.getInstance().getManager().get("data/level6/loft/9-2.png", Texture.class));
    flyDestroyer.setVisible(false);
    safePanel = new SafePanel();

    addActor(backGround);
    addActor(openedSafe);
    addActor(flyDestroyer);
    addActor(backButtons);
    addActor(new FinalLayer());
    // safePanel is added after FinalLayer, so when it is visible it draws over the click zones and
    // receives clicks before them.
    addActor(safePanel);

  }

  private class FinalLayer extends Group {
    private Actor first = new Actor();
    private Actor sec;

    public FinalLayer() {
      // first (0..719 by 0..425) and sec (719..800 by 81..425) only close the inventory, catching
      // clicks that miss the item zones.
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
      safeArea = new Actor();
      // Covers x 263..519, y 153..310; a click here only makes safePanel visible.
      safeArea.setBounds(263, 153, 256, 157);
      safeArea.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          if (AllLevel6Items.getInventory().isOpen()) {
            AllLevel6Items.getInventory().getAnimatedActor().hide();
            AllLevel6Items.getInventory().setClosed();
          }
          safePanel.setVisible(true);
          super.clicked(event, x, y);
        }
      });

      flyDestroyerArea = new Actor();
      flyDestroyerArea.setVisible(false);
      // Covers x 323..415, y 48..249, overlapping the lower part of safeArea; because it is added
      // later it would win that overlap, and setOpenedSafeVisible hides safeArea anyway when this
      // zone is enabled.
      flyDestroyerArea.setBounds(323, 48, 92, 201);
      flyDestroyerArea.addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          if (AllLevel6Items.getInventory().isOpen()) {
            AllLevel6Items.getInventory().getAnimatedActor().hide();
            AllLevel6Items.getInventory().setClosed();
          }
          // Hiding the zone and the image makes the pick-up happen only once.
          flyDestroyerArea.setVisible(false);
          flyDestroyer.setVisible(false);
          final Texture texture = ZombieQuestGame.getInstance().getManager().get("data/level6/loft/obj1.png");
          PickUpItemWindow pickUpItemWindow = new PickUpItemWindow(texture);
          pickUpItemWindow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
              if (AllLevel6Items.getInventory().isOpen()) {
                AllLevel6Items.getInventory().getAnimatedActor().hide();
                AllLevel6Items.getInventory().setClosed();
              }
              // The item reaches the inventory only when the pick-up window is clicked.
              Inventory.Slots.addSlot("bigFlyDestroyer", texture);
              super.clicked(event, x, y);
            }
          });
          // Added to FinalLayer after the zones, so the window is drawn and hit-tested above them,
          // though still below safePanel.
          addActor(pickUpItemWindow);
          super.clicked(event, x, y);
        }
      });
      addActor(first);
      addActor(sec);
      addActor(safeArea);
      addActor(flyDestroyerArea);
    }
  }
}
