/*
 * Checks the stack and list containers: building from a set, a list or another stack, removing
 * every copy of an item, iteration order, pop and growth. Null sources are refused with
 * CausedException. Each test builds its own containers, so no state is shared.
 */
package com.zalnolia.game;

import static org.junit.Assert.*;

import org.junit.Test;

public class StacksTest {
	@Test
	public void entityStackAddsFromASetRemovesEveryCopyAndRejectsNullSources() {
		EntityItem a = new EntityItem(), b = new EntityItem();
		ScoreStateHolder set = new ScoreStateHolder();
		set.state = new ScoreSource();
		set.state.keys.add(a);
		set.state.keys.add(b);
		// The stack takes the items of set.state.keys. Adding a second copy of a and removing a
		// once leaves only b, so removeItem drops every copy.
		EntityStack stack = new EntityStack().newFromSet(set);
		stack.add(a);
		stack.removeItem(a);
		EntityListIterator it = stack.iterator();
		assertSame(b, it.next());
		assertFalse(it.hasNext());
		stack.removeItem(b);
		assertTrue(stack.isEmpty());
		try {
			new EntityStack().newFromList(null);
			fail();
		} catch (CausedException e) {
			assertEquals("DiddyStack.New: Source List must not be null", e.getMessageText());
		}
	}

	@Test
	public void indexStackCopiesAnotherStackInOrderAndRejectsNullSources() {
		IndexItem a = new IndexItem(), b = new IndexItem();
		IndexStack source = new IndexStack().resetWithItems(new IndexItem[] { a, b });
		IndexStack copy = new IndexStack().newFromStack(source);
		assertEquals(2, copy.size());
		IndexStackIterator it = copy.iterator();
		assertSame(a, it.next());
		assertSame(b, it.next());
		assertThrows(CausedException.class, () -> copy.addAllFromSet(null));
	}

	@Test
	public void growableListsAddRemoveEveryCopyAndPop() {
		StackEntry a = new StackEntry(), b = new StackEntry();
		StackEntryList list = new StackEntryList().fromArray(new StackEntry[] { a, b, a, a });
		// All three copies of a go. Afterwards slot 1 is null and b is the only item left, which
		// pop then returns.
		list.removeEach(a);
		assertFalse(list.contains(a));
		assertNull(list.items[1]);
		StackEntryEnumerator e = list.enumerate();
		assertSame(b, e.next());
		assertFalse(e.hasNext());
		assertSame(b, list.pop());
		assertTrue(list.isEmpty());

		ItemInfoList infos = new ItemInfoList();
		// After eleven adds the backing array has 30 slots, while size and toArray count only the
		// eleven that are used.
		for (int i = 0; i < 11; i++) infos.add(new ItemInfo());
		assertEquals(11, infos.size());
		assertEquals(30, infos.items.length);
		assertEquals(11, infos.toArray().length);
	}
}
