/*
 * Holds one whole-number quantity tagged with a category and a unit, and does integer arithmetic
 * on such values for the equation code. Each operation builds and returns a new object and leaves
 * both operands unchanged. For RMB values, add and subtract first rescale both amounts to the
 * smaller of the two units among yuan, jiao and fen (1 yuan = 10 jiao = 100 fen), and divide
 * reuses add for the same rescaling. Problems such as a unit mismatch are logged rather than
 * thrown, and the result then keeps its default or partly filled fields.
 */
package app.equation;

import android.util.Log;

  //原子数, 如1元2角, 是由10和元的原子数字组成
public class AtomicQuantity implements Cloneable{
            public int amount = 0; //原子数字
            public Catalog.UnitCategory unitCategory = Catalog.UnitCategory.PURE_NUMBER;//表明该原子是数字还是时间, 若为时间则还是天,小时或分钟等
            public Catalog.AtomicUnit atomicUnit = Catalog.AtomicUnit.NULL; //原子数的单位


            /**
             * Only NULL, CLOCK and the time units DAY to SECOND have names here. Any other unit,
             * YUAN, JIAO and FEN included, logs an error and returns 未知单位. A pure number with unit
             * NULL therefore prints through toString as 5null.
             */
            public String unitName() {
                String name = "";
                if (atomicUnit == Catalog.AtomicUnit.DAY) {
                    name = "天";
                } else if (atomicUnit == Catalog.AtomicUnit.HOUR) {
                    name = "小时";
                } else if (atomicUnit == Catalog.AtomicUnit.MINUTE) {
                    name = "分钟";
                } else if (atomicUnit == Catalog.AtomicUnit.SECOND) {
                    name = "秒";
                } else if (atomicUnit == Catalog.AtomicUnit.NULL) {
                    name = "null";
                } else if (atomicUnit == Catalog.AtomicUnit.CLOCK) {
                    name = "点";
                }else {
                    Log.e("AtomicNumber", "unknown atomic_unit = " + atomicUnit);
                    name = "未知单位";
                }
                return name;
            }



            /**
             * Copies the three values as given; the constructor does not check that the unit
             * belongs to the category.
             */
            public AtomicQuantity(int amount_, Catalog.UnitCategory unitCategory_, Catalog.AtomicUnit atomicUnit_){
                amount = amount_;
                unitCategory = unitCategory_;
                atomicUnit = atomicUnit_;
            }

            /**
             * Leaves the field defaults of 0, PURE_NUMBER and NULL, which the operations hand back
             * unchanged when they hit an error.
             */
            public AtomicQuantity(){

            }


            /**
             * The result starts with this operand's category and unit, and B's category is not
             * consulted, so this operand alone decides whether the RMB conversion runs.
             */
            public AtomicQuantity add(AtomicQuantity B) {
                //元角分相加时, 换算成两者中较小的单位再相加
                AtomicQuantity ret = new AtomicQuantity(0, unitCategory, atomicUnit);
                // Pure numbers, and any category other than RMB in the final else, add the raw
                // amounts with no rescaling, and the result keeps this operand's unit.
                if (isPureNumber(ret)) { ret.amount = amount + B.amount; }
                else if (isRmb(ret)) {
                    // Each RMB pair lands in the finer unit: 1 yuan + 2 jiao gives 1 * 10 + 2 = 12
                    // jiao, and 1 yuan + 3 fen gives 100 + 3 = 103 fen.
                    if (isYuan(this)) { //this代表等式左边的元角分等原子数
                        if (isYuan(B)) {
                            ret.amount = amount + B.amount;
                            ret.atomicUnit = atomicUnit;
                        } else if (isJiao(B)) {
                            ret.amount = amount * 10 + B.amount;
                            ret.atomicUnit = Catalog.AtomicUnit.JIAO;
                        } else if (isFen(B)) {
                            ret.amount = amount * 100 + B.amount;
                            ret.atomicUnit = Catalog.AtomicUnit.FEN;
                        } else {
                            // An unknown unit on either side leaves the amount at 0, while the
                            // unit stays as copied from this operand.
                            Log.e("AtomicNumber", "undefined RMB atomic unit:" + B.atomicUnit);
                        }
                    } else if (isJiao(this)) {
                        // Here B holds the larger unit, so B's amount is the one scaled: 2 jiao +
                        // 1 yuan = 2 + 10 = 12 jiao.
                        if (isYuan(B)) {
                            ret.amount = amount + B.amount * 10;
                            ret.atomicUnit = atomicUnit;
                        } else if (isJiao(B)) {
                            ret.amount = amount + B.amount;
                            ret.atomicUnit = atomicUnit;
                        } else if (isFen(B)) {
                            ret.amount = amount * 10 + B.amount;
                            ret.atomicUnit = B.atomicUnit;
                        } else {
                            Log.e("AtomicNumber", "undefined RMB atomic unit:" + B.atomicUnit);
                        }
                    } else if (isFen(this)) {
                        if (isYuan(B)) {
                            // A yuan is 100 fen: 5 fen + 1 yuan = 5 + 100 = 105 fen.
                            ret.amount = amount + B.amount * 100;
                            ret.atomicUnit = Catalog.AtomicUnit.FEN;
                        } else if (isJiao(B)) {
                            ret.amount = amount + B.amount * 10;
                            ret.atomicUnit = Catalog.AtomicUnit.FEN;
                        } else if (isFen(B)) {
                            ret.amount = amount + B.amount ;
                            ret.atomicUnit = Catalog.AtomicUnit.FEN;
                        } else {
                            Log.e("AtomicNumber", "undefined RMB atomic unit:" + B.atomicUnit);
                        }
                    } else { Log.e("AtomicNumber", "undefined RMB atomic unit:" + this.atomicUnit);  }
                } else { ret.amount = amount + B.amount; }
                return ret;
            }



            /**
             * These helpers read only their argument and never this, so add and subtract can test
             * either operand with them.
             */
            public boolean isPureNumber(AtomicQuantity number) {
                return number.unitCategory == Catalog.UnitCategory.PURE_NUMBER;
            }
            public boolean isRmb(AtomicQuantity number) {
                return number.unitCategory == Catalog.UnitCategory.RMB;
            }

            public boolean isYuan(AtomicQuantity priceAtomicNumber){ return priceAtomicNumber.atomicUnit == Catalog.AtomicUnit.YUAN; }
            public boolean isJiao(AtomicQuantity priceAtomicNumber){ return priceAtomicNumber.atomicUnit == Catalog.AtomicUnit.JIAO; }
            public boolean isFen(AtomicQuantity priceAtomicNumber) { return priceAtomicNumber.atomicUnit == Catalog.AtomicUnit.FEN; }

            /**
             * Unlike add, this requires both categories to match; otherwise it logs an error and
             * returns a default 0 PURE_NUMBER value. Results may be negative: 3 jiao - 1 yuan
             * gives 3 - 10 = -7 jiao.
             */
            public AtomicQuantity subtract(AtomicQuantity B) {
                AtomicQuantity ret = new AtomicQuantity();
                if (unitCategory != B.unitCategory) {
                    Log.e("AtomicNumber", "单位不同不能相减");
                    return ret;
                }
                // Sets the result's category and keeps a local copy of it for the branches below.
                Catalog.UnitCategory currentCategory = ret.unitCategory = unitCategory;
                if (currentCategory == Catalog.UnitCategory.PURE_NUMBER) { //先检查等式左边, 若是纯数字, 则right一定也是纯数字
                    ret.amount = amount - B.amount;
                } else if (currentCategory == Catalog.UnitCategory.RMB) {
                    if (isYuan(this)) { //this代表等式左边的元角分等原子数
                        if (isYuan(B)) {
                            ret.amount = amount - B.amount;
                            ret.atomicUnit = atomicUnit;
                        } else if (isJiao(B)) {
                            // Rescaled as in add: 2 yuan - 5 jiao = 2 * 10 - 5 = 15 jiao.
                            ret.amount = amount * 10 - B.amount;
                            ret.atomicUnit = Catalog.AtomicUnit.JIAO;
                        } else if (isFen(B)) {
                            ret.amount = amount * 100 - B.amount;
                            ret.atomicUnit = Catalog.AtomicUnit.FEN;
                        } else {
                            Log.e("AtomicNumber", "undefined RMB atomic unit:" + B.atomicUnit);
                        }
                    } else if (isJiao(this)) {
                        if (isYuan(B)) {
                            ret.amount = amount - B.amount * 10;
                            ret.atomicUnit = atomicUnit;
                        } else if (isJiao(B)) {
                            ret.amount = amount - B.amount;
                            ret.atomicUnit = atomicUnit;
                        } else if (isFen(B)) {
                            ret.amount = amount * 10 - B.amount;
                            ret.atomicUnit = B.atomicUnit;
                        } else {
                            Log.e("AtomicNumber", "undefined RMB atomic unit:" + B.atomicUnit);
                        }
                    } else if (isFen(this)) {
                        if (isYuan(B)) {
                            ret.amount = amount - B.amount * 100;
                            ret.atomicUnit = Catalog.AtomicUnit.FEN;
                        } else if (isJiao(B)) {
                            ret.amount = amount - B.amount * 10;
                            ret.atomicUnit = Catalog.AtomicUnit.FEN;
                        } else if (isFen(B)) {
                            ret.amount = amount - B.amount;
                            ret.atomicUnit = Catalog.AtomicUnit.FEN;
                        } else {
                            Log.e("AtomicNumber", "undefined RMB atomic unit:" + B.atomicUnit);
                        }
                    } else {
                        Log.e("AtomicNumber", "undefined RMB atomic unit:" + this.atomicUnit);
                    }
                } else {ret.amount = amount - B.amount;}
                return ret;

            }



            /**
             * A pure number may multiply any category, and the result takes the other operand's
             * category and unit. Two non-pure operands log an error and return the default 0 with
             * PURE_NUMBER.
             */
            public AtomicQuantity multiply(AtomicQuantity B){
                AtomicQuantity ret = new AtomicQuantity();
                if (isPureNumber(this) && isPureNumber(B)) { //纯数字
                    ret.unitCategory = unitCategory;
                }else if(isPureNumber(this)){ //一个是纯数字
                    ret.unitCategory = B.unitCategory;
                }else {
                    if (isPureNumber(B)) { ret.unitCategory = unitCategory; }
                    else { Log.e("AtomicNumber", "不符合乘法条件:" + unitCategory + "*" + B.unitCategory);  return ret; }
                }

                // Amounts are multiplied as they stand, with no rescaling. For example, 3 * 5 jiao
                // = 15 jiao, and the unit is copied from whichever operand is not a pure number.
                if (isPureNumber(ret)) { ret.amount = amount * B.amount; }
                else if (isRmb(ret)) {

                    ret.amount = amount * B.amount;
                    if (isPureNumber(this)) {  ret.atomicUnit = B.atomicUnit; }  //两个乘数中, 一个是纯数字
                     else if (isPureNumber(B)) {    //两个乘数中, 一个是纯数字
                        ret.atomicUnit = atomicUnit;
                    } else { Log.e("AtomicNumber", "不符合RMB乘法条件:" + unitCategory + "*" + B.unitCategory);  }
                }else { ret.amount = amount * B.amount; ret.atomicUnit = isPureNumber(this) ? B.atomicUnit : atomicUnit; }
                return ret;

            }

            /**
             * Equal categories give a PURE_NUMBER result, e.g. 6 yuan / 2 yuan = 3, with RMB in
             * the smaller unit. A non-pure
             * value divided by a pure number keeps its category and unit. A pure number divided by
             * a unit value logs an error and returns the default 0. Integer division truncates (7
             * / 2 = 3), and a B.amount of 0 throws ArithmeticException.
             */
            public AtomicQuantity divide(AtomicQuantity B){
                AtomicQuantity ret = new AtomicQuantity();
                if(unitCategory == B.unitCategory) { ret.unitCategory = Catalog.UnitCategory.PURE_NUMBER; }
                else {
                    if (isPureNumber(B)) { ret.unitCategory = unitCategory; ret.atomicUnit = atomicUnit; }
                    else { Log.e("AtomicNumber", "除法中除数至少应有一方为无单位");  return ret; }
                }
                // Two RMB values are first brought to the smaller unit, as add does: 6 yuan / 5 jiao
                // = 60 / 5 = 12.
                if (isRmb(this) && isRmb(B)) { ret.amount = add(new AtomicQuantity(0, unitCategory, B.atomicUnit)).amount / B.add(new AtomicQuantity(0, unitCategory, atomicUnit)).amount; }
                else ret.amount = amount / B.amount;

                // This runs after the category is chosen, so an RMB / RMB result is PURE_NUMBER
                // yet carries this operand's unit. For example, 6 yuan / 5 jiao = 12 with unit
                // YUAN.
                if (isRmb(this) ) { ret.atomicUnit = atomicUnit; }


                return ret;
            }

    /**
     * Prints the amount and then unitName with no space between them, so 12 minutes prints as
     * 12分钟.
     */
    public String toString(){ return amount + unitName(); }

    /**
     * Object.clone copies the fields one by one. Since they are an int and two enums, the copy
     * shares no mutable state. The class implements Cloneable, so the catch path, which would
     * return null, is not taken.
     */
    public Object clone() {
        AtomicQuantity o = null;
        try {
            o = (AtomicQuantity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }


}
