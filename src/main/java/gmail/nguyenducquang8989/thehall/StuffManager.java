/*
 * Keeps a row of four scenery items scrolling across the screen. It builds a catalog of normal and
 * haunted Stuff objects from drawable bitmaps, lays out four random normal items with random gaps,
 * and moves them left each frame while walking. When the leftmost item leaves the screen, every
 * slot shifts down one and a new random item fills the rightmost slot. Four parallel arrays share
 * one slot index: the drawn object, its name, its gap and its x position. The constructor loads
 * bitmaps, but nothing draws until resizeStuff has run; deleteBitmap frees everything, and the
 * next resizeStuff rebuilds it and restores the same layout by name.
 */
package gmail.nguyenducquang8989.thehall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Implements constant so the id, distance and scale constants can be used unqualified.
 */
public class StuffManager implements constant {

    /**
     * Keyed by getName(); an item's haunted twin, if it has one, sits in hauntedStuff under the
     * same name plus 1000.
     */
    private Map<Integer, Stuff> normalStuff;
    /**
     * Haunted items never go into currentDraw, so random picks never choose them; only ghostHide
     * swaps them into a slot.
     */
    private Map<Integer, Stuff> hauntedStuff;
    /**
     * Pool for random picks, filled with the normal items in createStuff and emptied by
     * deleteBitmap.
     */
    private ArrayList<Stuff> currentDraw;
    /**
     * Left edge in pixels of each slot's item; after layout each slot normally lies to the right
     * of the one before.
     */
    private int[] currentPosition;
    /**
     * Random gap of each slot in distance units, converted to pixels through
     * Distance.convertDistanceToPix.
     */
    private int[] distanceList;
    /**
     * Slot objects for slots 0 to 3; an entry can be null after clearStuffOutOfScr.
     */
    private Stuff[] drawingList;
    /**
     * False until resizeStuff finishes and again after deleteBitmap; drawStuff does nothing while
     * it is false.
     */
    private boolean readyToDrawn;
    private GameView view;
    private Random random;
    /**
     * Names of the slot items, or -1 before the first layout; they let init rebind the slots to
     * new objects after a rebuild.
     */
    private int[] drawListId;
    /**
     * Set by deleteBitmap so that the next resizeStuff decodes every bitmap again.
     */
    private boolean recycled;
    private int scrH, scrW;
    /**
     * Starts as the door item's open-door bitmap and is replaced by a copy scaled to the screen.
     */
    private Bitmap exitDoor;

    /**
     * All bitmaps are decoded here through the view's context, but the layout waits for
     * resizeStuff because spacing depends on item sizes.
     */
    public StuffManager(GameView view) {
        this.view = view;
        normalStuff = new HashMap<>();
        hauntedStuff = new HashMap<>();
        currentDraw = new ArrayList<>();
        distanceList = new int[4];
        drawingList = new Stuff[4];
        currentPosition = new int[4];
        drawListId = new int[4];
        // -1 marks that no layout exists yet, which tells init to pick items instead of restoring
        // them.
        for (int i = 0; i < drawListId.length; i++) {
            drawListId[i] = -1;
        }
        random = new Random();
        createStuff();
        readyToDrawn = false;
        recycled = false;
    }

    /**
     * Call this after the surface size is known and again after deleteBitmap; it resizes every
     * item, scales the door, then lays out or restores the slots.
     */
    public void resizeStuff(int w, int h) {
        // deleteBitmap left currentDraw empty, so createStuff refills it without duplicates and
        // overwrites each map entry under the same name.
        if (recycled) {
            createStuff();
        }
        scrH = h;
        scrW = w;
        for(int key:normalStuff.keySet()) {
            normalStuff.get(key).resize(w,h);
        }
        for(int key:hauntedStuff.keySet()) {
            hauntedStuff.get(key).resize(w,h);
        }
        // The aspect ratio is kept and only the height is set from h, so scaling an already scaled
        // door gives the same size again.
        resizeExitDoor(w,h);
        // Runs after the items are resized so that checkPosition uses the new widths when spacing
        // the slots.
        init();
        recycled = false;
        readyToDrawn = true;
    }

    private void resizeExitDoor(int w, int h) {
        // Width over height. For example, a 200x400 bitmap gives 0.5, so a target height of 600 px
        // yields a width of 300 px.
        double WHScale = exitDoor.getWidth()*1.0/exitDoor.getHeight();
        double height = h*DOOR_SCALE;
        double width = height*WHScale;
        // Both sizes are truncated to int, and filtering is off.
        exitDoor = Bitmap.createScaledBitmap(exitDoor,(int)width,(int)height,false);
    }

    /**
     * Either builds a fresh random layout or, when slot 0 already has a name, rebinds each slot to
     * the object that now holds that name.
     */
    private void init() {
            if (drawListId[0] == -1) {
                for (int j = 0; j < 4; j++) {
                    if (j >= 1) {
                        // Slots 1 to 3 reject ids 37 and 38 and any name already used in an
                        // earlier slot. Slot 0 accepts any pick, so it can hold one of those ids.
                        do {
                            int rand = random.nextInt(currentDraw.size());
                            while (currentDraw.get(rand).getId() == 37 || currentDraw.get(rand).getId() == 38) {
                                rand = random.nextInt(currentDraw.size());
                            }
                            drawingList[j] = currentDraw.get(rand);
                        } while (checkOverLapStuff(drawingList[j].getName(), j));
                    } else {
                        int rand = random.nextInt(currentDraw.size());
                        drawingList[j] = currentDraw.get(rand);
                    }
                    drawListId[j] = drawingList[j].getName();
                    // nextInt(MAX_DISTANCE - MIN_DISTANCE) + MIN_DISTANCE gives a value from
                    // MIN_DISTANCE up to MAX_DISTANCE - 1; with 2 and 5 the result is 2, 3 or 4.
                    distanceList[j] = random.nextInt(MAX_DISTANCE - MIN_DISTANCE) + MIN_DISTANCE;
                    int x = Distance.convertDistanceToPix(distanceList[j]);
                    // Slot 0's gap is measured from x = 0, and each later gap from the previous
                    // slot's left edge.
                    if (j == 0) {
                        currentPosition[j] = x;
                    } else {
                        currentPosition[j] = currentPosition[j - 1] + x;
                    }
                    if (j > 0) {
                        // Moves slot j further right if the previous item's width would reach past
                        // its left edge.
                        checkPosition(j - 1, j, x);
                    }
                }
            } else {
                // Restore path: positions and gaps stay as they were, and only the objects change
                // to the freshly created ones with the same names.
                for (int i = 0; i < drawingList.length; i++) {
                    // Looks in normalStuff first, then in hauntedStuff, so a haunted item stored
                    // by ghostHide comes back haunted.
                    if (normalStuff.containsKey(drawListId[i])) {
                        drawingList[i] = normalStuff.get(drawListId[i]);
                    } else if (hauntedStuff.containsKey(drawListId[i])) {
                        drawingList[i] = hauntedStuff.get(drawListId[i]);
                    }
                }
            }
    }

    /**
     * Called once per frame. It moves the row only while walking and not paused, draws the slots
     * from 0 to 3 so later slots paint over earlier ones, then checks whether the row should
     * rotate.
     */
    public void drawStuff(Canvas c, boolean walking) {
        if (readyToDrawn) {
            if (walking && !view.getPause()) {
                update();
            }
            for (int i = 0; i < drawingList.length; i++) {
                if (drawingList[i] != null) {
                    drawingList[i].draw(c, walking, currentPosition[i]);
                }
            }
            updateDrawList();
        }
    }

    /**
     * Every slot moves by the same amount, so the gaps between items never change while scrolling.
     */
    public void update() {
        for (int i = 0; i < currentPosition.length; i++) {
            // Recomputed from the view height on each call and truncated; if the scale were 0.004,
            // a height of 1080 would give 4 px per frame (4.32 truncated).
            int speed = (int) (view.getHeight() * BACKGROUND_SPEED_HEIGHT_SCALE);
            currentPosition[i] -= speed;
        }
    }

    /**
     * Rotates the row once slot 0 has fully left the screen on the left, unless the view reports
     * getMaxOut.
     */
    private void updateDrawList() {
        // Fully off screen means the left edge is at -width - 1 or further left; an item 120 px
        // wide rotates out at -121.
        if (!view.getMaxOut() && currentPosition[0] <= -(int) drawingList[0].getStuffWidth() - 1) {
            // All four parallel arrays shift together so that each index keeps describing one
            // item.
            for (int i = 0; i < 3; i++) {
                drawingList[i] = drawingList[i + 1];
                drawListId[i] = drawListId[i + 1];
                distanceList[i] = distanceList[i + 1];
                currentPosition[i] = currentPosition[i + 1];
            }
            do {
                int j = random.nextInt(currentDraw.size());
                // Ids 37 and 38 stay excluded until the man sprite's distance in meters is past
                // 75.
                while (view.getManSprite().getDistance().getMeter() <= 75 && (currentDraw.get(j).getId() == 37 || currentDraw.get(j).getId() == 38)) {
                    j = random.nextInt(currentDraw.size());
                }
                drawingList[drawingList.length - 1] = currentDraw.get(j);
            } while (checkOverLapStuff(drawingList[drawingList.length - 1].getName(), drawingList.length - 1));
            drawListId[drawListId.length - 1] = drawingList[drawingList.length - 1].getName();
            distanceList[distanceList.length - 1] = random.nextInt(MAX_DISTANCE - MIN_DISTANCE) + MIN_DISTANCE;
            int x = Distance.convertDistanceToPix(distanceList[distanceList.length - 1]);
            // The new item goes one random gap to the right of the left edge of what is now slot
            // 2.
            currentPosition[currentPosition.length - 1] = currentPosition[currentPosition.length - 2] + x;
            checkPosition(currentPosition.length - 2, currentPosition.length - 1, x);
            // If that spot is left of getScreenW() - 1, the item is pushed to getScreenW() so that
            // it enters from the right; with a screen width of 1080, a computed 900 becomes 1080.
            if (currentPosition[currentPosition.length - 1] < (drawingList[drawingList.length-1].getScreenW()-1)) {
                currentPosition[currentPosition.length - 1] = drawingList[drawingList.length-1].getScreenW();
            }
        }
    }

    /**
     * For an x inside the first 90% (4.5 / 5) of the view width, picks the slot whose left edge is
     * nearest to x and swaps it for its haunted twin if one exists.
     */
    public void ghostHide(int x) {
        if (x >= 0 && x < view.getWidth() * 4.5 / 5.0) {
            int j = -1;
            // The search starts at 10000, so a slot more than 10000 px away never matches; because
            // the test is <=, a tie goes to the later slot.
            int min = 10000;
            for (int i = 0; i < 4; i++) {
                int gap = Math.abs(x - currentPosition[i]);
                if (gap <= min) {
                    min = gap;
                    j = i;
                }
            }
            // Items with no twin at name + 1000 stay as they are, and the ghost is not marked
            // haunted.
            if (j >= 0 && drawingList[j] != null && hauntedStuff.containsKey(drawingList[j].getName() + 1000)) {
                view.getGhost().setHaunted(true);
                drawingList[j] = hauntedStuff.get(drawingList[j].getName() + 1000);
                if (drawingList[j].getId()==20) {
                    view.getSound().playMetalFall();
                }
                // Keeps the name in step so that a rebuild after deleteBitmap restores the haunted
                // item.
                drawListId[j] = drawingList[j].getName();
            }
        }
    }

    /**
     * Only the objects in the slots change; positions and gaps are left alone.
     */
    public void resetHauntedState() {
        for (int i = 0; i < 4; i++) {
            // Haunted items, with names above 2000, revert by subtracting 1000, except the one
            // whose id is 20. That item stays haunted. drawListId follows, so a rebuild keeps
            // the revert.
            if (drawingList[i] != null && drawingList[i].getName() > 2000 && drawingList[i].getId()!=20) {
                drawingList[i] = normalStuff.get(drawingList[i].getName() - 1000);
                drawListId[i] = drawingList[i].getName();
            }
        }
    }

    /**
     * Hit test over slots 0 to 2 only; slot 3 is never checked. Only items with id 2 or 4 react,
     * and the first one hit plays its sound, changes state and returns true.
     */
    public boolean checkStuffPlace(int x, int y) {
        for (int i = 0; i < 3; i++) {
            if (drawingList[i] != null) {
                int currentX = currentPosition[i];
                int currentY = drawingList[i].getY();
                int stuffH = (int) drawingList[i].getStuffHeight();
                int stuffW = (int) drawingList[i].getStuffWidth();
                // Edges are inclusive: an item at x 100 that is 50 px wide accepts x from 100 to
                // 150.
                if (x >= currentX && x <= (currentX + stuffW) && y >= currentY && y <= currentY + stuffH) {
                    int id = drawingList[i].getId();
                    if (id == 4 || id == 2) {
                        if (id == 2) {
                            view.getSound().playCabinetPulled();
                        } else if (id == 4) {
                            view.getSound().playDoorHandle();
                        }
                        drawingList[i].changeState();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * If the left item's right edge passes the right item's left edge, the right item moves to
     * that right edge plus the gap x again. For example, a left item at 100 that is 300 px wide
     * with x = 150 moves a right item at 250 to 550.
     */
    private void checkPosition(int pos1, int pos2, int x) {
        if (drawingList[pos1] != null && currentPosition[pos1] + drawingList[pos1].getStuffWidth() > currentPosition[pos2]) {
            currentPosition[pos2] = currentPosition[pos1] + (int) drawingList[pos1].getStuffWidth() + x;
        }
    }

    /**
     * True when name appears in any slot before position; null slots are skipped, and only exact
     * names count, so a haunted twin does not clash with its normal item.
     */
    private boolean checkOverLapStuff(int name, int position) {
        boolean flag = false;
        for (int i = 0; i < position; i++) {
            if (drawingList[i] != null && name == drawingList[i].getName()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Frees the bitmaps of every catalog item, every pooled item, every slot and the exit door.
     * The slots and names stay in place so resizeStuff can restore them, and readyToDrawn goes
     * false so drawStuff stops at once.
     */
    public void deleteBitmap() {
        recycled = true;
        for(int key:normalStuff.keySet()) {
            normalStuff.get(key).deleteBitmap();
        }
        for(int key:hauntedStuff.keySet()) {
            hauntedStuff.get(key).deleteBitmap();
        }
        for (int i = 0; i < currentDraw.size(); i++) {
            currentDraw.get(i).deleteBitmap();
        }
        // A new empty pool, so that createStuff adds each normal item only once on the next
        // rebuild.
        currentDraw = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            if (drawingList[i] != null) {
                // Recycles the slot's own bitmap through getStuff() as well.
                drawingList[i].getStuff().recycle();
            }
        }
        // createStuff supplies a new exit door bitmap on the next rebuild, because recycled is now
        // true.
        exitDoor.recycle();
        System.gc();
        readyToDrawn = false;
    }

    /**
     * Each entry decodes one drawable by name, wraps it in its Stuff type and registers it under
     * getName(). Normal items also join the pick pool, while haunted ones go only into
     * hauntedStuff.
     */
    private void createStuff() {
        Bitmap normalClockNew = decodeBitmap(convertIdToName(NORMAL_CLOCK_1));
        normalClock clockNew = new normalClock(view,normalClockNew,NORMAL_CLOCK_1);
        normalStuff.put(clockNew.getName(),clockNew);
        currentDraw.add(clockNew);

        Bitmap normalCabinetNew = decodeBitmap(convertIdToName(CLOSED_CABINET_1));
        NormalCabinet normalCabinet1 = new NormalCabinet(view,normalCabinetNew,CLOSED_CABINET_1);
        normalStuff.put(normalCabinet1.getName(),normalCabinet1);
        currentDraw.add(normalCabinet1);

        Bitmap normalClothe1 = decodeBitmap(convertIdToName(NORMAL_CLOTHE_1));
        Clothe clothe1 = new Clothe(view,normalClothe1,NORMAL_CLOTHE_1);
        normalStuff.put(clothe1.getName(),clothe1);
        currentDraw.add(clothe1);

        Bitmap normalClothe2 = decodeBitmap(convertIdToName(NORMAL_CLOTHE_2));
        Clothe clothe2 = new Clothe(view,normalClothe2,NORMAL_CLOTHE_2);
        normalStuff.put(clothe2.getName(),clothe2);
        currentDraw.add(clothe2);

        Bitmap normalClothe3 = decodeBitmap(convertIdToName(NORMAL_CLOTHE_3));
        Clothe clothe3 = new Clothe(view,normalClothe3,NORMAL_CLOTHE_3);
        normalStuff.put(clothe3.getName(),clothe3);
        currentDraw.add(clothe3);

        Bitmap normalClothe4 = decodeBitmap(convertIdToName(NORMAL_CLOTHE_4));
        Clothe clothe4 = new Clothe(view,normalClothe4,NORMAL_CLOTHE_4);
        normalStuff.put(clothe4.getName(),clothe4);
        currentDraw.add(clothe4);

        Bitmap hauntedClotheNew = decodeBitmap(convertIdToName(HAUNTED_CLOTHE_1));
        Clothe hauntedClothe1 = new Clothe(view,hauntedClotheNew,HAUNTED_CLOTHE_1);
        hauntedStuff.put(hauntedClothe1.getName(),hauntedClothe1);

        Bitmap hauntedClothe2 = decodeBitmap(convertIdToName(HAUNTED_CLOTHE_2));
        Clothe clotheHaunted2 = new Clothe(view,hauntedClothe2,HAUNTED_CLOTHE_2);
        hauntedStuff.put(clotheHaunted2.getName(),clotheHaunted2);

        Bitmap hauntedClothe3 = decodeBitmap(convertIdToName(HAUNTED_CLOTHE_3));
        Clothe clotheHaunted3 = new Clothe(view,hauntedClothe3,HAUNTED_CLOTHE_3);
        hauntedStuff.put(clotheHaunted3.getName(),clotheHaunted3);

        Bitmap hauntedClothe4 = decodeBitmap(convertIdToName(HAUNTED_CLOTHE_4));
        Clothe clotheHaunted4 = new Clothe(view,hauntedClothe4,HAUNTED_CLOTHE_4);
        hauntedStuff.put(clotheHaunted4.getName(),clotheHaunted4);

        Bitmap door = decodeBitmap(convertIdToName(DOOR));
        Door Door1 = new Door(view, door, DOOR);
        normalStuff.put(Door1.getName(), Door1);
        currentDraw.add(Door1);
        // Taken before any resize; resizeExitDoor scales it later.
        exitDoor = Door1.getOpenDoor();

        Bitmap curtain = decodeBitmap(convertIdToName(NORMAL_CURTAIN));
        Curtain normalCurtain = new Curtain(view, curtain, NORMAL_CURTAIN);
        normalStuff.put(normalCurtain .getName(), normalCurtain);
        currentDraw.add(normalCurtain);

        Bitmap abtract1 = decodeBitmap(convertIdToName(ABTRACT1));
        AbtractPaint1 abtr1 = new AbtractPaint1(view,abtract1,ABTRACT1);
        normalStuff.put(abtr1.getName(),abtr1);
        currentDraw.add(abtr1);

        Bitmap abtract2 = decodeBitmap(convertIdToName(ABTRACT2));
        AbtractPaint2 abtr2 = new AbtractPaint2(view,abtract2,ABTRACT2);
        normalStuff.put(abtr2.getName(),abtr2);
        currentDraw.add(abtr2);

        Bitmap abtract3 = decodeBitmap(convertIdToName(ABTRACT3));
        AbtractPaint3 abtr3 = new AbtractPaint3(view,abtract3,ABTRACT3);
        normalStuff.put(abtr3.getName(),abtr3);
        currentDraw.add(abtr3);

        Bitmap nude1 = decodeBitmap(convertIdToName(NUDE_PAINT));
        NudePaint nudePaint = new NudePaint(view,nude1,NUDE_PAINT);
        normalStuff.put(nudePaint.getName(),nudePaint);
        currentDraw.add(nudePaint);

        Bitmap catPaint = decodeBitmap(convertIdToName(CAT_PAINT));
        CatPaint cat1 = new CatPaint(view,catPaint,CAT_PAINT);
        normalStuff.put(cat1.getName(),cat1);
        currentDraw.add(cat1);

        Bitmap mountainPaint = decodeBitmap(convertIdToName(MOUNTAIN_PAINT));
        MountainPaint mount = new MountainPaint(view,mountainPaint,MOUNTAIN_PAINT);
        normalStuff.put(mount.getName(),mount);
        currentDraw.add(mount);

        //----------------Animal Head Code -----------------//
        Bitmap deer = decodeBitmap(convertIdToName(DEER_HEAD));
        // The deer head has no haunted entry, so ghostHide leaves it unchanged.
        AnimalHead deerHead = new AnimalHead(view,deer,DEER_HEAD);
        normalStuff.put(deerHead.getName(),deerHead);
        currentDraw.add(deerHead);

        Bitmap wolf = decodeBitmap(convertIdToName(WOLF_HEAD));
        AnimalHead wolfHead = new AnimalHead(view,wolf,WOLF_HEAD);
        normalStuff.put(wolfHead.getName(),wolfHead);
        currentDraw.add(wolfHead);

        Bitmap wolfHaunted = decodeBitmap(convertIdToName(WOLF_HAUNTED));
        AnimalHead wolfHeadHaunted = new AnimalHead(view,wolfHaunted,WOLF_HAUNTED);
        hauntedStuff.put(wolfHeadHaunted.getName(),wolfHeadHaunted);

        Bitmap bear = decodeBitmap(convertIdToName(BEAR_HEAD));
        AnimalHead bearHead = new AnimalHead(view,bear,BEAR_HEAD);
        normalStuff.put(bearHead.getName(),bearHead);
        currentDraw.add(bearHead);

        Bitmap bearHaunted = decodeBitmap(convertIdToName(BEAR_HAUNTED));
        AnimalHead bearHeadHaunted = new AnimalHead(view,bearHaunted,BEAR_HAUNTED);
        hauntedStuff.put(bearHeadHaunted.getName(),bearHeadHaunted);

        Bitmap pig = decodeBitmap(convertIdToName(PIG_HEAD));
        AnimalHead pigHead = new AnimalHead(view,pig,PIG_HEAD);
        normalStuff.put(pigHead.getName(),pigHead);
        currentDraw.add(pigHead);

        Bitmap pigHaunted = decodeBitmap(convertIdToName(PIG_HAUNTED));
        AnimalHead pigHeadHaunted = new AnimalHead(view,pigHaunted,PIG_HAUNTED);
        hauntedStuff.put(pigHeadHaunted.getName(),pigHeadHaunted);

        Bitmap ghost = decodeBitmap(convertIdToName(GHOST_HEAD));
        AnimalHead ghostHead = new AnimalHead(view,ghost,GHOST_HEAD);
        hauntedStuff.put(ghostHead.getName(),ghostHead);

        Bitmap sideBoard1 = decodeBitmap(convertIdToName(SIDE_BOARD));
        Sideboard sideBoard = new Sideboard(view,sideBoard1,SIDE_BOARD);
        normalStuff.put(sideBoard.getName(),sideBoard);
        currentDraw.add(sideBoard);

        Bitmap oldKnight = decodeBitmap(convertIdToName(KNIGHT_OLD));
        Knight normalOldKnight = new Knight(view,oldKnight,KNIGHT_OLD);
        normalStuff.put(normalOldKnight.getName(),normalOldKnight);
        currentDraw.add(normalOldKnight);

        Bitmap oldKnightHeadless = decodeBitmap(convertIdToName(KNIGHT_OLD_HEADLESS));
        Knight oldHeadlessKnight = new Knight(view,oldKnightHeadless,KNIGHT_OLD_HEADLESS);
        hauntedStuff.put(oldHeadlessKnight.getName(),oldHeadlessKnight);

        Bitmap tree = decodeBitmap(convertIdToName(TREE_VASE));
        TreeVase treeVase = new TreeVase(view,tree,TREE_VASE);
        normalStuff.put(treeVase.getName(),treeVase);
        currentDraw.add(treeVase);

        Bitmap treeDead = decodeBitmap(convertIdToName(TREE_VASE_DEAD));
        TreeVase treeVase1 = new TreeVase(view,treeDead,TREE_VASE_DEAD);
        hauntedStuff.put(treeVase1.getName(),treeVase1);

        Bitmap wmp = decodeBitmap(convertIdToName(WOMAN_PAINT));
        WomanPaint womanPaint1 = new WomanPaint(view,wmp,WOMAN_PAINT);
        normalStuff.put(womanPaint1.getName(),womanPaint1);
        currentDraw.add(womanPaint1);

        Bitmap mp1 = decodeBitmap(convertIdToName(MAN_PAINT));
        ManPaint manPaint1 = new ManPaint(view,mp1,MAN_PAINT);
        normalStuff.put(manPaint1.getName(),manPaint1);
        currentDraw.add(manPaint1);

        Bitmap smallpaint = decodeBitmap(convertIdToName(SMALL_PAINT));
        SmallPaint smallPaint = new SmallPaint(view,smallpaint,SMALL_PAINT);
        normalStuff.put(smallPaint.getName(),smallPaint);
        currentDraw.add(smallPaint);

        Bitmap smallpaintHaunted = decodeBitmap(convertIdToName(SMALL_PAINT_HAUNTED));
        SmallPaint smallPaintHaunted = new SmallPaint(view,smallpaintHaunted,SMALL_PAINT_HAUNTED);
        hauntedStuff.put(smallPaintHaunted.getName(),smallPaintHaunted);

        Bitmap frpaint = decodeBitmap(convertIdToName(FRUIT_PAINT));
        FruitPaint fruitPaint = new FruitPaint(view,frpaint,FRUIT_PAINT);
        normalStuff.put(fruitPaint.getName(),fruitPaint);
        currentDraw.add(fruitPaint);

        Bitmap frpaintHaunted = decodeBitmap(convertIdToName(FRUIT_PAINT_HAUNTED));
        FruitPaint fruitPaintHaunted = new FruitPaint(view,frpaintHaunted,FRUIT_PAINT_HAUNTED);
        hauntedStuff.put(fruitPaintHaunted.getName(),fruitPaintHaunted);

        Bitmap sf = decodeBitmap(convertIdToName(SOFA));
        Sofa sofa = new Sofa(view,sf,SOFA);
        normalStuff.put(sofa.getName(),sofa);
        currentDraw.add(sofa);

        Bitmap wdesk = decodeBitmap(convertIdToName(WORKING_DESK));
        WorkingDesk workingDesk = new WorkingDesk(view,wdesk,WORKING_DESK);
        normalStuff.put(workingDesk.getName(),workingDesk);
        currentDraw.add(workingDesk);

        Bitmap chair = decodeBitmap(convertIdToName(CHAIR));
        Chair Chair1 = new Chair(view,chair,CHAIR);
        normalStuff.put(Chair1.getName(),Chair1);
        currentDraw.add(Chair1);

        Bitmap cdl = decodeBitmap(convertIdToName(CANDLE1));
        Candle candle1 = new Candle(view,cdl,CANDLE1);
        normalStuff.put(candle1.getName(),candle1);
        currentDraw.add(candle1);

        Bitmap cdl2 = decodeBitmap(convertIdToName(CANDLE2));
        Candle candle2 = new Candle(view,cdl2,CANDLE2);
        normalStuff.put(candle2.getName(),candle2);
        currentDraw.add(candle2);

        Bitmap flTable = decodeBitmap(convertIdToName(FLOWER_TABLE));
        FlowerTable table = new FlowerTable(view,flTable,FLOWER_TABLE);
        normalStuff.put(table.getName(),table);
        currentDraw.add(table);

        Bitmap vase = decodeBitmap(convertIdToName(BROKEN_VASE));
        BrokenVase brokenVase = new BrokenVase(view,vase,BROKEN_VASE);
        normalStuff.put(brokenVase.getName(),brokenVase);
        currentDraw.add(brokenVase);

        Bitmap radio = decodeBitmap(convertIdToName(RADIO_TABLE));
        RadioTable radioTable = new RadioTable(view,radio,RADIO_TABLE);
        normalStuff.put(radioTable.getName(),radioTable);
        currentDraw.add(radioTable);

        Bitmap mirr = decodeBitmap(convertIdToName(MIRROR));
        Mirror mirror = new Mirror(view,mirr,MIRROR);
        normalStuff.put(mirror.getName(),mirror);
        currentDraw.add(mirror);

        Bitmap corp = decodeBitmap(convertIdToName(CORPSE1));
        Corpse1 corpse1 = new Corpse1(view,corp,CORPSE1);
        normalStuff.put(corpse1.getName(),corpse1);
        currentDraw.add(corpse1);

        Bitmap corp2 = decodeBitmap(convertIdToName(CORPSE2));
        Corpse2 corpse2 = new Corpse2(view,corp2,CORPSE2);
        normalStuff.put(corpse2.getName(),corpse2);
        currentDraw.add(corpse2);

    }

    /**
     * Maps an id constant to its drawable resource name; some cases here are never asked for by
     * createStuff, and ids without a case fall to the default.
     */
    private String convertIdToName(int id) {
        String s;
        switch(id){
            case NORMAL_CLOCK_1:s="clock";break;
            case CLOSED_CABINET_1:s = "cabinet";break;
            case NORMAL_CLOTHE_1:s = "clothes1";break;
            case NORMAL_CLOTHE_2:s = "clothes2";break;
            case NORMAL_CLOTHE_3:s = "clothes3";break;
            case NORMAL_CLOTHE_4:s = "clothes4";break;
            case DOOR:s = "door_close";break;
            case NORMAL_CURTAIN:s = "window";break;
            case WIND_CURTAIN:s = "window_wind";break;
            case ABTRACT1:s = "abtract1";break;
            case ABTRACT2:s = "abtract2";break;
            case ABTRACT3:s = "abtract3";break;
            case ABTRACT1_OLD:s = "abtract1_old";break;
            case ABTRACT2_OLD:s = "abtract2_old";break;
            case ABTRACT3_OLD:s = "abtract3_old";break;
            case ABTRACT3_VERY_OLD:s = "abtract3_very_old";break;
            case CAT_PAINT:s = "cat_paint";break;
            case NUDE_PAINT:s = "nude_paint";break;
            case CAT_PAINT_OLD:s = "cat_paint_old";break;
            case NUDE_PAINT_OLD:s = "nude_paint_old";break;
            case MOUNTAIN_PAINT:s = "mountain_paint";break;
            case MOUNTAIN_PAINT_OLD:s = "mountain_paint_old";break;
            case DEER_HEAD:s = "head_deer";break;
            case WOLF_HEAD:s = "head_wolf";break;
            case BEAR_HEAD:s = "head_bear";break;
            case PIG_HEAD:s = "head_pig";break;
            case PIG_HAUNTED:s = "head_pig_haunted";break;
            case GHOST_HEAD:s = "head_ghost";break;
            case SIDE_BOARD:s = "sideboard";break;
            case SIDE_BOARD_OLD:s = "sideboard_old";break;
            case SIDE_BOARD_BROKEN:s = "sideboard_broken_haunted";break;
            case KNIGHT:s = "knight";break;
            case KNIGHT_HEADLESS:s = "knight_headless";break;
            case KNIGHT_OLD:s = "knight_old";break;
            case KNIGHT_OLD_HEADLESS:s = "knight_old_headless";break;
            case TREE_VASE:s = "tree_vase_fresh";break;
            case WOMAN_PAINT:s = "woman_paint";break;
            case WOMAN_PAINT_OLD:s = "woman_paint_old";break;
            case WOMAN_PAINT_VERY_OLD:s = "woman_paint_very_old";break;
            case MAN_PAINT:s = "man_paint";break;
            case MAN_PAINT_OLD:s = "man_paint_old";break;
            case MAN_PAINT_VERY_OLD:s = "man_paint_very_old";break;
            case SMALL_PAINT:s = "small_paint";break;
            case SMALL_PAINT_HAUNTED:s = "small_paint_haunted";break;
            case FRUIT_PAINT:s = "fruit_paint";break;
            case FRUIT_PAINT_HAUNTED:s = "fruit_paint_haunted";break;
            case TREE_VASE_DEAD:s = "tree_vase_dead";break;
            case SOFA:s = "sofa";break;
            case WORKING_DESK:s = "working_table";break;
            case CHAIR:s = "chair";break;
            case CANDLE1:s = "candle1";break;
            case CANDLE2:s = "candle2";break;
            case FLOWER_TABLE:s = "yellow_flower";break;
            case BROKEN_VASE:s = "cabinet_old_vase";break;
            case RADIO_TABLE:s = "radio_table";break;
            case MIRROR:s = "mirror";break;
            case CORPSE1:s = "lying_dead1";break;
            case CORPSE2:s = "sitting_dead1";break;
            case HAUNTED_CLOTHE_1:s = "clothes1_haunted";break;
            case HAUNTED_CLOTHE_2:s = "clothes2_haunted";break;
            case HAUNTED_CLOTHE_3:s = "clothes3_haunted";break;
            case WOLF_HAUNTED:s = "head_wolf_haunted";break;
            case BEAR_HAUNTED:s = "head_bear_haunted";break;
            case HAUNTED_CLOTHE_4:s = "clothes4_haunted";break;
                default:s = "";
        }
        return s;
    }

    private Bitmap decodeBitmap(String name){
        // Looks up the resource id by name in this package's drawable type; getIdentifier returns
        // 0 when no such resource exists.
        int resID  = view.getContext().getResources().getIdentifier(name , "drawable", view.getContext().getPackageName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Default options, so the platform applies its usual density scaling when decoding.
        return BitmapFactory.decodeResource(view.getContext().getResources(), resID,options);
    }

    /**
     * Returns the live array, not a copy, so callers writing into it move the items.
     */
    public int[] getCurrentPosition() {
        return currentPosition;
    }

    public int[] getDistanceList() {
        return distanceList;
    }

    /**
     * Also the live array; a slot set to null here is skipped by drawStuff and ghostHide.
     */
    public Stuff[] getDrawingList() {
        return drawingList;
    }

    public int getScrH() {
        return scrH;
    }

    public int getScrW() {
        return scrW;
    }

    /**
     * Returns the index of the first slot with that name, or -1; it reads getName() on each slot,
     * so every slot must be non-null.
     */
    private int drawingListContain(int name) {
        int i;
        for(i=0;i<drawingList.length;i++) {
            int n = drawingList[i].getName();
            if(n == name) {
                return i;
            }
        }
        return -1;
    }

    public void drawExit(Canvas c,int x) {
        // Sets the door's bottom 3 px below the floor line: with a view height of 1000, a floor
        // scale of 0.8 and a 300 px door, y = 800 - 300 + 3 = 503.
        c.drawBitmap(exitDoor,x, (int) (view.getHeight()*FLOOR_HEIGHT_SCALE - exitDoor.getHeight()+3), view.getPaint());
    }

    public int getExitWidth() {
        // Width of the door after resizeExitDoor, which is 0 only if the scaled width truncates to
        // 0.
        return exitDoor.getWidth();
    }

    /**
     * Empties any slot whose left edge is at or past the right edge of the view, but keeps its
     * name and position, so a later rebuild through init can still restore it.
     */
    public void clearStuffOutOfScr() {
        for(int i=0;i<drawingList.length;i++) {
            if(currentPosition[i]>=view.getWidth()) {
                drawingList[i] = null;
            }
        }
    }

}
