/*
 * Holds one solver row's nonzero coefficients as a singly linked list threaded through three
 * parallel arrays, kept in ascending variable-id order. Slots are addressed by index: variableIds
 * and values hold each term, nextIndices links a slot to the next one (-1 ends the list), and head
 * names the first slot. A new term takes the slot after tail until the arrays fill, then a slot
 * freed by removal, then a scanned slot marked -1, and only then are all three arrays doubled.
 * Inserts raise the variable's usageCount and register owner through addToRow; single-term
 * removals lower usageCount and, when the caller asks, call removeFromRow.
 */
package solver;

import java.util.Arrays;

/**
 * Stores the variables and values of a row as a linked list over arrays, ordered by variable id.
 */
public class ArrayRowStorage implements SolverRow.RowStorage {
    /**
     * Increments and sums whose magnitude is below this threshold are treated as zero by
     * addToValue, so a term is dropped instead of kept at a tiny value.
     */
    public static float EPSILON = 0.001F;
    /**
     * Number of terms reachable from head; every walk stops after this many steps as well as at a
     * -1 link.
     */
    public int size;
    public final SolverRow owner;
    public final LinearSystem system;

    /**
     * Length of the three arrays; starts at 8 and doubles whenever an insert finds no free slot.
     */
    public int capacity;
    /**
     * Reset to null when removeVariable is asked to remove the variable it refers to.
     */
    public SolverVariable lastVariable;
    /**
     * Variable id held in each slot, used as an index into system.indexedVariables; removeVariable
     * writes -1 here to mark the slot free.
     */
    public int[] variableIds;
    // Index of the next variable index
    public int[] nextIndices;
    /**
     * Coefficient held in each slot, parallel to variableIds.
     */
    public float[] values;
    /**
     * Slot of the term with the smallest variable id, or -1 when the row is empty.
     */
    public int head;
    /**
     * Last slot handed out while filling the arrays in order; once isFull is set it instead holds
     * the slot the next insert tries first, which removals point at the slot they free.
     */
    public int tail;
    /**
     * Set when tail reaches the end of the arrays or size equals their length; growing the arrays
     * clears it.
     */
    public boolean isFull;

    /**
     * Starts empty with eight slots per array; head and tail at -1 mean no slot has been used yet.
     */
    public ArrayRowStorage(SolverRow owner, LinearSystem system) {
        this.size = 0;
        this.capacity = 8;
        this.lastVariable = null;
        this.variableIds = new int[capacity];
        this.nextIndices = new int[capacity];
        this.values = new float[capacity];
        this.head = -1;
        this.tail = -1;
        this.isFull = false;
        this.owner = owner;
        this.system = system;
    }

    /**
     * This will return the current value of the variable if it exists or 0
     */
    @Override
    public final float getValueOf(SolverVariable v) {
        // Walks the list from head; an absent variable gives 0, which cannot be confused with a
        // stored term because zero results are always removed rather than kept.
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (variableIds[current] ==  v.id) {
                return values[current];
            }
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }

    @Override
    public SolverVariable getVariable(int index) {
        // The index counts positions along the list, so index 0 is the smallest variable id rather
        // than slot 0; past the last term the result is null.
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (counter == index) {
                return system.indexedVariables[variableIds[current]];
            }
            current = nextIndices[current];
            counter++;
        }
        return null;
    }

    /**
     * This will remove the variable if it exists or do nothing otherwise
     */
    @Override
    public final float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
        // The cached lastVariable is cleared first, even when the variable turns out not to be in
        // this row.
        if (lastVariable == variable) {
            lastVariable = null;
        }
        if (head == -1) {
            return 0;
        }
        int current = head;
        int previous = -1;
        int counter = 0;
        // previous trails current so an inner node can be unlinked by pointing its predecessor
        // past it.
        while (current != -1 && counter < size) {
            if (variableIds[current] ==  variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                // removeFromDefinition decides whether the variable also forgets this row;
                // usageCount and size drop in both cases.
                if (removeFromDefinition) {
                    variable.removeFromRow(owner);
                }
                variable.usageCount--;
                size--;
                // values[current] is left intact and returned as the removed coefficient; only the
                // id slot is marked free.
                variableIds[current] = -1;
                if (isFull) {
                    // reuse the freed slot on the next insert
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }

    @Override
    public final void clear() {
        // Detaches owner from each linked variable, then resets head, tail, isFull and size so the
        // next insert starts again at slot 0.
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            SolverVariable variable = system.indexedVariables[variableIds[current]];
            // Ids that map to a null entry in indexedVariables are skipped.
            if (variable != null) {
                variable.removeFromRow(owner);
            }
            current = nextIndices[current];
            counter++;
        }
        head = -1;
        tail = -1;
        isFull = false;
        size = 0;
    }

    @Override
    public final void setValue(SolverVariable variable, float value) {
        // A zero coefficient means the term should not exist, so it is removed instead of stored.
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        if (head == -1) { // we are adding our first element
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1; // end of list
            variable.usageCount++;
            variable.addToRow(owner);
            size++;
            if (!isFull) {
                tail++;
                if (tail >= variableIds.length) {
                    isFull = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        // previous ends at the last slot whose id is below the new id; with the list sorted, that
        // is the node to insert after.
        int previous = -1;
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (variableIds[current] == variable.id) { // found the variable
                // The term is already counted, so only the coefficient changes; usageCount and row
                // membership stay as they are.
                values[current] = value;
                return;
            }
            if (variableIds[current] < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
            counter++;
        }
        // compute where we insert, quickly check the end of the array first:
        int idx = tail + 1;
        // When full, tail names a slot freed by removal; if it is still occupied, idx is pushed
        // past the end to force the scan or the growth below.
        if (isFull) {
            idx = variableIds[tail] != -1 ? variableIds.length : tail;
        }
        // otherwise look for a free slot
        if (idx >= variableIds.length && size < variableIds.length) {
            // Scans from slot 0 for the first slot marked -1; this runs only when fewer terms than
            // slots exist.
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    idx = i;
                    break;
                }
            }
        }
        // No slot found, so the arrays double and the first new slot is used. Example: eight terms
        // in eight slots with slot 7 occupied gives idx 8, capacity 16, tail reset to 7 and raised
        // to 8 after the insert.
        if (idx >= variableIds.length) {
            idx = variableIds.length;
            capacity *= 2;
            isFull = false;
            tail = idx - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[idx] = variable.id;
        values[idx] = value;
        // Links after previous, or makes the new slot the head when every existing id is larger.
        // Example: list 2 -> 5 with id 9 gives previous at 5's slot, so 9 follows it; id 1 gives
        // previous -1 and becomes head.
        if (previous != -1) {
            nextIndices[idx] = nextIndices[previous];
            nextIndices[previous] = idx;
        } else {
            nextIndices[idx] = head;
            head = idx;
        }
        variable.usageCount++;
        variable.addToRow(owner);
        size++;
        if (!isFull) {
            tail++; // adding one element to the map
        }
        // Filling every slot by count marks the storage full even when tail has not reached the
        // end.
        if (size >= variableIds.length) {
            isFull = true;
        }
        if (tail >= variableIds.length) { // no space left
            isFull = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public boolean hasVariable(SolverVariable v) {
        int current = head;
        if (current == -1) {
            return false;
        }
        int counter = 0;
        while (current != -1 && counter < size) {
            if (variableIds[current] ==  v.id) {
                return true;
            }
            current = nextIndices[current];
            counter++;
        }
        return false;
    }

    @Override
    public void divideAll(float value) {
        // Scales every coefficient in place; a divisor of 0 yields infinities or NaN under float
        // rules.
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            values[current] /= value;
            current = nextIndices[current];
            counter++;
        }
    }

    @Override
    public void negateAll() {
        // Flips the sign of every coefficient in place; membership and usage counts are unchanged.
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            values[current] *= -1;
            current = nextIndices[current];
            counter++;
        }
    }

    /**
     * Will return how many variables this row has.
     */
    @Override
    public int getCount() {
        return size;
    }

    /**
     * Will return the value at a given index (if it exists), or 0.
     */
    @Override
    public float getValueAt(int index) {
        // As in getVariable, the index is a position along the sorted list, so getVariable(i) and
        // getValueAt(i) describe the same term.
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (counter == index) {
                return values[current];
            }
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }

    /**
     * Add the given value to the variable's value in the row
     */
    @Override
    public void addToValue(SolverVariable variable, float value, boolean removeFromVariable) {
        // An increment within EPSILON of zero changes nothing. Example: with EPSILON 0.001, adding
        // 0.0005 returns at once.
        if (value > -EPSILON && value < EPSILON) {
            return;
        }
         // Empty row: the new term takes slot 0, the same way setValue starts a list.
         if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(owner);
            size++;
            if (!isFull) {
                tail++;
                if (tail >= variableIds.length) {
                    isFull = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int previous = -1;
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            if (variableIds[current] == variable.id) {
                // A sum landing within EPSILON of zero is snapped to 0 and the term is unlinked.
                // Example: 0.5 plus -0.4995 gives 0.0005, which becomes 0.
                float total = values[current] + value;
                if (total > -EPSILON && total < EPSILON) {
                    total = 0;
                }
                values[current] = total;
                if (total == 0) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[previous] = nextIndices[current];
                    }
                    // removeFromVariable decides whether the variable drops this row; usageCount
                    // and size fall regardless.
                    if (removeFromVariable) {
                        variable.removeFromRow(owner);
                    }
                    if (isFull) {
                        // reuse the freed slot on the next insert
                        tail = current;
                    }
                    variable.usageCount--;
                    size--;
                }
                return;
            }
            if (variableIds[current] < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
            counter++;
        }
        // compute where we insert, quickly check the end of the array first:
        int idx = tail + 1;
        // Slot choice and growth follow the same steps as setValue.
        if (isFull) {
            idx = variableIds[tail] != -1 ? variableIds.length : tail;
        }
        // otherwise look for a free slot
        if (idx >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    idx = i;
                    break;
                }
            }
        }
        if (idx >= variableIds.length) {
            idx = variableIds.length;
            capacity *= 2;
            isFull = false;
            tail = idx - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[idx] = variable.id;
        // A new term stores the increment itself, since its previous coefficient was 0.
        values[idx] = value;
        if (previous != -1) {
            nextIndices[idx] = nextIndices[previous];
            nextIndices[previous] = idx;
        } else {
            nextIndices[idx] = head;
            head = idx;
        }
        variable.usageCount++;
        variable.addToRow(owner);
        size++;
        if (!isFull) {
            tail++; // adding one element to the map
        }
        if (tail >= variableIds.length) { // no space left
            isFull = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public float substituteRow(SolverRow row, boolean removeFromDefinition) {
        // Replaces row.variable with row's definition: its coefficient c here is read, the
        // variable removed, and each definition term added times c. Example: with 2x here and
        // definition terms 3y and -1z, this row gains 6y and -2z and 2 is returned. If
        // row.variable is absent, c is 0 and every addToValue call returns at once.
        float value = getValueOf(row.variable);
        removeVariable(row.variable, removeFromDefinition);
        RowStorage definition = row.variables;
        int count = definition.getCount();
        for (int i = 0; i < count; i++) {
            // getVariable and getValueOf each walk the definition from its head, so this loop
            // costs time quadratic in the definition's length.
            SolverVariable variable = definition.getVariable(i);
            float movedValue = definition.getValueOf(variable);
            addToValue(variable, movedValue * value, removeFromDefinition);
        }
        return value;
    }

    @Override
    public String toString() {
        // Lists terms in id order as " -> value : variable" pieces, each variable shown through
        // its own toString.
        String str = "";
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            str += " -> ";
            str += values[current] + " : ";
            str += system.indexedVariables[variableIds[current]];
            current = nextIndices[current];
            counter++;
        }
        return str;
    }
}
