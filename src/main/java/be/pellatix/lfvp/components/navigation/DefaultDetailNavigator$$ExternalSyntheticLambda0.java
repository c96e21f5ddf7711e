/*
 * One Function1 class whose behaviour is chosen by the id given at construction. Id 0 runs the
 * wrapped options block on a NavOptionsBuilder and then adds fade animations. Ids 1 and any value
 * above 3 pass their argument straight to the wrapped function. Id 2 calls the function with null
 * only when the flag is false. Id 3 unwraps a Gender from a selector item.
 */
package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavOptionsBuilder;

import be.pellatix.lfvp.profile.domain.Gender;
import be.pellatix.lfvp.profile.presentation.composable.UpDownSelectorItem;

import coil3.decode.DecodeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DefaultDetailNavigator$$ExternalSyntheticLambda0 implements Function1
{
	public final int id;
	public final Function1 function;

	public DefaultDetailNavigator$$ExternalSyntheticLambda0 ( Function1 function, int i )
	{
		this.id = i;
		this.function = function;
	}

	@Override
	public final Object invoke ( Object obj )
	{
		Boolean flag;
		switch ( this.id )
		{
			case 0:
				NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
				navOptionsBuilder.getClass();
				this.function.invoke(navOptionsBuilder);
				// Fade animations are applied after the caller's block has run on the same
				// builder.
				DecodeUtils.fadeAnimations(navOptionsBuilder);
				return Unit.INSTANCE;
			case 1:
				Integer integer = (Integer) obj;
				integer.intValue();
				this.function.invoke(integer);
				return Unit.INSTANCE;
			case 2:
				flag = (Boolean) obj;
				if ( !flag.booleanValue() )
				{
					this.function.invoke(null);
				}
				return Unit.INSTANCE;
			case 3:
				UpDownSelectorItem upDownSelectorItem = (UpDownSelectorItem) obj;
				upDownSelectorItem.getClass();
				// The item's id must be a Gender or the cast throws ClassCastException, and a null
				// id throws from getClass().
				Object id = upDownSelectorItem.id;
				id.getClass();
				Gender gender = (Gender) id;
				this.function.invoke(gender);
				return Unit.INSTANCE;
			default:
				flag = (Boolean) obj;
				flag.booleanValue();
				this.function.invoke(flag);
				return Unit.INSTANCE;
		}
	}
}
